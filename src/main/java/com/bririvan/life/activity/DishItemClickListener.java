/*
 * Opens screen 111 through ActivityLauncher with a Bundle holding the activity's whole dish list
 * and the tapped row's position.
 */
package com.bririvan.life.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a recommended dish opens the full-screen dish gallery (111) at that dish.
 */
final class DishItemClickListener implements AdapterView.OnItemClickListener
{
  final a_recommended_dishes_activity activity;

  DishItemClickListener(a_recommended_dishes_activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Bundle bundle = new Bundle();
    // The entire list goes along, not just the tapped dish, so position indexes into it on the
    // other side.
    bundle.putSerializable("recommend_foods", activity.dishList);
    bundle.putInt("position", position);
    ActivityLauncher.startActivityById(activity, 111, bundle);
  }
}
