/*
 * Opens the recommended-dishes screen for restaurant 1 on a fresh stub server and waits for its
 * grid to show the three dishes. The photo test taps one dish and builds the photo screen from the
 * Intent that the tap started.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens 104 and 111: a restaurant's recommended dishes and the dish photos (J34, J35). */
@RunWith(RobolectricTestRunner.class)
public class DishesTest
{
  private a_recommended_dishes_activity open() throws Exception
  {
    start(0);
    Bundle extras = new Bundle();
    extras.putInt("restaurant_id", 1);
    a_recommended_dishes_activity screen = FoodTab.open(a_recommended_dishes_activity.class, extras);
    // The grid is filled by a background request, so three child views mark the list as complete.
    until(() -> screen.gridView.getChildCount() == 3);
    return screen;
  }

  @Test
  public void j34ShowsTheDishes() throws Exception
  {
    a_recommended_dishes_activity screen = open();
    assertEquals("油爆虾", ((TextView) screen.gridView.getChildAt(1).findViewById(R.id.dish_name)).getText().toString());
  }

  @Test
  public void j35ADishOpensThePhotosAtThatDish() throws Exception
  {
    a_recommended_dishes_activity screen = open();
    // Position 2 is the third dish; tapItem passes it as on-screen child 2.
    tapItem(screen.gridView, 2);
    a_recommended_dish_detail photos = follow(screen, a_recommended_dish_detail.class);
    Gallery gallery = (Gallery) photos.findViewById(R.id.a_dishdetail_gallery);
    assertEquals(3, gallery.getCount());
    // The gallery must open at the tapped dish, so the positions in the two screens match.
    assertEquals(2, gallery.getSelectedItemPosition());
    View bar = gallery.getSelectedView().findViewById(R.id.dishdetail_pb);
    // Waits for the selected photo's progress bar to be hidden, which happens only after its image
    // has loaded.
    until(() -> bar.getVisibility() == View.GONE);
  }
}
