/*
 * Checks the replacement server's restaurant search and programme look-back through the model
 * classes' static calls. Every search is made from one fixed point, and found() reduces each
 * result list to the count field of its entries, in order, so the assertions compare both
 * filtering and sort order.
 */
package com.bririvan.life.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririvan.model.TravelPlan;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The replacement server's search and programme look-back, through the model classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchRulesTest extends ServerRules
{
  /**
   * The fixed position that distances and the sort order are measured from.
   */
  private static final String LON = "121.4758", LAT = "31.2323";

  private static List<Integer> found(RestaurantSearch s)
  {
    return ids(s.restaurants, (TravelPlan r) -> r.count);
  }

  /** searchFiltered as request code 3 calls it: styles, circle, km, hours, services, page, limit. */
  private static RestaurantSearch filter(String styles, int circle, int km, String hours, String services, int page, int limit)
  {
    return RestaurantSearch.searchFiltered(0, LON, LAT, styles, circle, km, hours, services, page, limit);
  }

  @Test
  public void searchFiltersSortsByDistanceAndPages()
  {
    // With 1 km as the only filter, three results are returned, nearest first.
    assertEquals(Arrays.asList(2, 1, 3), found(filter(null, 0, 1, null, null, 1, 10)));
    assertEquals(Arrays.asList(3, 9), found(filter("22", 0, 0, null, null, 1, 10)));
    assertEquals(Arrays.asList(5, 4), found(filter(null, 102, 0, null, null, 1, 10)));
    assertEquals(Arrays.asList(4, 12, 7), found(filter(null, 0, 0, null, "2,3", 1, 10)));
    assertEquals(Arrays.asList(3, 9, 11), found(filter(null, 0, 0, "23:00-01:00", null, 1, 10)));
    assertEquals(Arrays.asList(9), found(RestaurantSearch.searchByKeyword(0, LON, LAT, "火锅", 1, 10)));

    // With a limit of 3, page 2 holds the next three matches. total is the full count of 9 on both
    // pages, not the page size.
    RestaurantSearch first = filter("13,14", 0, 0, null, null, 1, 3), second = filter("13,14", 0, 0, null, null, 2, 3);
    assertEquals(Arrays.asList(2, 1, 5), found(first));
    assertEquals(Arrays.asList(4, 12, 7), found(second));
    assertEquals(9, (int) first.total);
    assertEquals(9, (int) second.total);
  }

  @Test
  public void lookBackFindsTheProgrammeOfTheDayOrNone()
  {
    LocalDate today = LocalDate.now();
    // Today's programme is found by its title, yesterday's by its id, and three days back there is
    // none.
    assertEquals("美食周末", ProgramReviewInfo.fetchReview(midnight(today)).title);
    assertEquals(2, (int) ProgramReviewInfo.fetchReview(midnight(today.minusDays(1))).id);
    assertNull(ProgramReviewInfo.fetchReview(midnight(today.minusDays(3))));
  }

  private static long midnight(LocalDate day)
  {
    // Midnight in the system's time zone, as seconds since the epoch.
    return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
  }
}
