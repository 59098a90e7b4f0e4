/*
 * Tests the ranking search screens: the search screen, which takes a keyword or a tapped tag, and
 * the result list it starts, which pages through matching rankings and opens one. The first two
 * tests go from the search screen to the results with follow. The paging test builds the result
 * screen itself so it can shrink the page size before the first load. The last test opens the
 * results without any keyword or tag.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.model.Article;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screens 106 and 107: ranking search by keyword and by tag, paging, opening a result (J39-J41). */
@RunWith(RobolectricTestRunner.class)
public class RankingSearchTest
{
  private static String title(a_chihuo_searchlistresult_activity results, int i)
  {
    // Result entries are Article objects; only their title is compared.
    return ((Article) results.results.get(i)).title;
  }

  @Test
  public void j39SearchesByKeyword() throws Exception
  {
    start(0);
    a_search_list_activity search = FoodTab.open(a_search_list_activity.class, null);
    // An empty keyword is rejected with a toast, and no result screen is started.
    search.findViewById(R.id.a_search).performClick();
    assertEquals("关键字不能为空！", toast());
    ((EditText) search.findViewById(R.id.a_search_et)).setText("川味");
    search.findViewById(R.id.a_search).performClick();
    a_chihuo_searchlistresult_activity results = follow(search, a_chihuo_searchlistresult_activity.class);
    until(() -> results.listView.getChildCount() == 1);
    assertEquals("川味排行榜", title(results, 0));
  }

  @Test
  public void j40SearchesByTag() throws Exception
  {
    start(0);
    a_search_list_activity search = FoodTab.open(a_search_list_activity.class, null);
    // The tag grid is filled after tasteList arrives, so this waits until both exist and have the
    // same size.
    until(() -> search.tasteList != null && search.tasteGrid.getChildCount() == search.tasteList.size());
    tapItem(search.tasteGrid, 0);
    a_chihuo_searchlistresult_activity results = follow(search, a_chihuo_searchlistresult_activity.class);
    // The tapped tag's text is put into the result screen's search field, so a tag search reads
    // like a keyword search.
    assertEquals("本帮菜", results.searchEdit.getText().toString());
    until(() -> results.results.size() == 1);
    assertEquals("本帮菜人气榜", title(results, 0));
  }

  @Test
  public void j41PagesThroughTheResultsAndOpensOne() throws Exception
  {
    start(0);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), a_chihuo_searchlistresult_activity.class);
    intent.putExtra("keyword", "榜");
    ActivityController<a_chihuo_searchlistresult_activity> controller =
        Robolectric.buildActivity(a_chihuo_searchlistresult_activity.class, intent);
    a_chihuo_searchlistresult_activity results = controller.get();
    // Set after the activity is constructed but before setup() runs its lifecycle, so the first
    // page the screen loads already holds 2 results.
    results.pageSize = 2;
    controller.setup();
    // With pages of 2, the first load shows 2 results and a load-more button; one click makes 4.
    until(() -> results.loadMoreButton != null && results.results.size() == 2);
    results.loadMoreButton.performClick();
    until(() -> results.results.size() == 4);
    results.loadMoreButton.performClick();
    // A further click ends paging; the test waits until the load-more footer is removed from the
    // list.
    until(() -> results.listView.getFooterViewsCount() == 0);
    // There is no header, so list position 3 is results index 3, the fourth ranking.
    tapItem(results.listView, 3);
    Intent ranking = next(results, a_chihuo_rankinglist_activity.class);
    assertEquals(title(results, 3), ranking.getStringExtra("title"));
    // The ranking screen receives that ranking's four restaurants along with its title.
    assertEquals(4, ((ArrayList) ranking.getSerializableExtra("rankingdata")).size());
  }

  @Test
  public void j41WithoutKeywordOrTagThereIsNothingToSearch() throws Exception
  {
    start(0);
    FoodTab.open(a_chihuo_searchlistresult_activity.class, new Bundle());
    // With neither a keyword nor a tag in the extras, the screen shows an error toast.
    assertEquals("出错啦 ！", toast());
  }
}
