/*
 * Checks the replacement server's game rules (quiz answers, interaction results, price guesses
 * with their rankings and rewards, coupon messages) by calling the static fetch and submit methods
 * of the model classes. Each test creates fresh users through newUser(), so answers from other
 * tests cannot change its winners or ranks. ids() projects result lists onto one field for
 * comparison. pass() moves the server clock and is always undone in a finally block. Running under
 * a plain Application keeps the app's own start-up code out of these tests.
 */
package com.bririvan.life.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bririvan.life.config.ApiConfig;
import com.bririvan.model.CounterBean;
import com.bririvan.model.DetailInfo;
import com.bririvan.model.EventBean;
import com.bririvan.model.OrderBean;
import com.bririvan.model.PairBean;
import com.bririvan.model.ProfileBean;
import com.bririvan.model.StatsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The replacement server's quiz, interaction, guess-price and coupon rules, through the model classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameRulesTest extends ServerRules
{
  @Test
  public void aQuizTakesOneAnswerPerUserAndNamesTheRightOnesAsWinners()
  {
    // In these tests option 1 is the right answer and option 2 the wrong one.
    int right = newUser(), wrong = newUser();
    QuestionAnswer quiz = QuestionAnswer.fetch(right, 1);
    assertFalse(quiz.isAnswer);
    assertNotNull(AnswerSubmit.submitAnswer(0, right, quiz.answerId, option(quiz, 1), null));
    assertNotNull(AnswerSubmit.submitAnswer(0, wrong, quiz.answerId, option(quiz, 2), null));
    // A second answer from the same user is refused with null.
    assertNull(AnswerSubmit.submitAnswer(0, right, quiz.answerId, option(quiz, 2), null));
    assertTrue(QuestionAnswer.fetch(right, 1).isAnswer);
    // isAnswer is kept per user: a fresh user still sees the quiz unanswered.
    assertFalse(QuestionAnswer.fetch(newUser(), 1).isAnswer);

    // The history's first entry is this quiz, and its subtitle lists the winners' usernames
    // separated by spaces.
    DetailInfo history = (DetailInfo) QuestionHistory.fetchHistory(right).items.get(0);
    assertEquals(quiz.answerId, history.id);
    List<String> winners = Arrays.asList(history.subtitle.split(" "));
    assertTrue(winners.contains(UserShowFetcher.fetchUserShow(right).username));
    assertFalse(winners.contains(UserShowFetcher.fetchUserShow(wrong).username));
  }

  @Test
  public void anInteractionTakesOneResultPerTermAndNamesTheExactOnesAsWinners()
  {
    int right = newUser(), wrong = newUser();
    Context context = RuntimeEnvironment.getApplication();
    ApiConfig.scale = 1f;
    InteractionDetailResponse shown = InteractionDetailResponse.fetchInteraction(context, right);
    assertEquals(0, shown.isFeedback);
    OrderBean term = (OrderBean) shown.terms.get(0);
    // Submitting the term's own count is exact, and the reply carries a new id above 0.
    assertTrue(ResultSubmitResponse.submitResult(right, term.id, String.valueOf(term.count)).id > 0);
    ResultSubmitResponse twice = ResultSubmitResponse.submitResult(right, term.id, "1");
    // A second result for the same term comes back with id 0 and only its extra filled.
    assertEquals(0, twice.id);
    assertNotNull(twice.extra);
    // One above the count is not exact, so this user must not appear among the winners.
    ResultSubmitResponse.submitResult(wrong, term.id, String.valueOf(term.count + 1));
    assertEquals(1, InteractionDetailResponse.fetchInteraction(context, right).isFeedback);
    assertEquals(Collections.singletonList(right),
        ids((List<EventBean>) InteractionWinnersResponse.fetchWinners(shown.id).items, (EventBean e) -> e.id));
  }

  @Test
  public void guessesRankByDifferenceThenSecondsAndPrizesGoToClosedTermsWithinRewards()
  {
    int slow = newUser(), fast = newUser(), off = newUser();
    // A guess on item 1 alone is refused.
    assertFalse(GuessPriceSubmitter.submitGuessPrices(slow, guesses(1, 88, 5)));
    // Ranking works by price difference, then by time taken. slow and fast guess the same prices,
    // but fast took 20 seconds against 30, so fast ranks first. off is 10 away on item 4 (108
    // against 98), so it ranks third despite taking only 3 seconds. The asserted positions 0, 0
    // and 10 are those differences.
    assertTrue(GuessPriceSubmitter.submitGuessPrices(slow, guesses(4, 98, 10, 5, 238, 10, 6, 158, 10)));
    assertTrue(GuessPriceSubmitter.submitGuessPrices(fast, guesses(4, 98, 5, 5, 238, 5, 6, 158, 10)));
    assertTrue(GuessPriceSubmitter.submitGuessPrices(off, guesses(4, 108, 1, 5, 238, 1, 6, 158, 1)));
    List<StatsBean> ranks = UserRankFetcher.fetchUserRanks(2, 5, 0).ranks;
    assertEquals(Arrays.asList(fast, slow, off), ids(ranks, (StatsBean s) -> s.type));
    assertEquals(Arrays.asList(1, 2, 3), ids(ranks, (StatsBean s) -> s.count));
    assertEquals(Arrays.asList(0, 0, 10), ids(ranks, (StatsBean s) -> s.position));

    // the seed's user 1 guessed on the closed term 5 and came first of its two rewards
    List<CounterBean> prizes = GuessPriceReceivesResponse.fetchReceives(1, 6, 1).items;
    assertEquals(1, prizes.size());
    assertEquals(5, prizes.get(0).day);
    assertEquals(0, GuessPriceReceivesResponse.fetchReceives(fast, 6, 1).items.size());

    // three days on, term 6 has closed: its one reward goes to the first only, and guesses are refused
    pass(3 * 86400);
    try
    {
      // Term 6 has a single reward, so only the top-ranked user receives it.
      assertEquals(Arrays.asList(6), ids(GuessPriceReceivesResponse.fetchReceives(fast, 6, 1).items, (CounterBean c) -> c.day));
      assertEquals(0, GuessPriceReceivesResponse.fetchReceives(slow, 6, 1).items.size());
      // Once term 6 has closed, new guesses on it are refused.
      assertFalse(GuessPriceSubmitter.submitGuessPrices(slow, guesses(4, 98, 1)));
    }
    finally
    {
      pass(-3 * 86400);
    }
  }

  @Test
  public void couponSmsUsesUpTheCouponAndRefusesExpiredOrUsedUpOnes()
  {
    // Coupon 2 starts with 5. Each message returns the quantity left, 4 down to 0, and a sixth is
    // refused with null.
    assertEquals(5, (int) CouponDetailFetcher.fetchCouponDetail(2).remainCount);
    for (int left = 4; left >= 0; left--)
      assertEquals(left, (int) CouponSmsResult.sendCouponSms(2, "13800000000").quantity);
    assertEquals(0, (int) CouponDetailFetcher.fetchCouponDetail(2).remainCount);
    assertNull(CouponSmsResult.sendCouponSms(2, "13800000000"));
    // Coupon 3 is refused and its remaining count of 10 stays unchanged.
    assertNull(CouponSmsResult.sendCouponSms(3, "13800000000"));
    assertEquals(10, (int) CouponDetailFetcher.fetchCouponDetail(3).remainCount);
  }

  private static String option(QuestionAnswer quiz, int id)
  {
    // Finds an option's text by its id; an id the quiz does not offer fails the test.
    for (PairBean p : quiz.content)
      if (p.id == id)
        return p.name;
    throw new AssertionError("no option " + id);
  }

  /** Guesses as the game screen collects them: item id, price, seconds taken, per item. */
  private static List<ProfileBean> guesses(int... values)
  {
    // Values come in threes. guesses(4, 98, 10) gives one bean with id 4, level 98 as the price
    // and lastLogin 10 as the seconds. A length that is not a multiple of 3 throws
    // ArrayIndexOutOfBoundsException.
    List<ProfileBean> out = new ArrayList<>();
    for (int i = 0; i < values.length; i += 3)
    {
      ProfileBean b = new ProfileBean();
      b.setId(values[i]);
      b.setLevel(values[i + 1]);
      b.setLastLogin(values[i + 2]);
      out.add(b);
    }
    return out;
  }
}
