/*
 * Tests the survey screen (code 503) and its history screen, using ServiceDesk's launch, start and
 * stop. open() waits for the survey's five rows, the seeded options plus the other-text row, and
 * tick() clicks a row's choose button. Submissions are checked three ways: by toast, by the
 * history that ResearchHistoryData fetches, and by reading the answers table out of the server's
 * private db field through reflection. The history test adds a second survey so that a history row
 * can reopen an older survey on the survey screen.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.tapItem;
import static com.bririvan.life.activity.FoodTab.toast;
import static com.bririvan.life.activity.FoodTab.until;
import static com.bririvan.life.activity.ServiceDesk.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.ResearchHistoryData;
import com.bririvan.model.ConfigBean;
import com.bririvan.model.PairBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The survey (503, J94) and the survey history (504, J95). */
@RunWith(RobolectricTestRunner.class)
public class ResearchTest
{
  /** A second open survey, older than the seed's current one. */
  private static final String OLDER = "{\"id\": 9, \"type\": 2, \"phase\": 1, \"title\": \"您多久外出就餐一次？\","
      + " \"explanation\": \"感谢参与调查。\", \"published\": -72, \"maturity\": 96,"
      + " \"options\": {\"0\": \"每天\", \"1\": \"每周, 两三次\", \"2\": \"每月\"}}";

  @After
  public void tearDown()
  {
    // Stops the server after every test so the next test's start begins from fresh data.
    stop();
  }

  private static e_research_activity open() throws Exception
  {
    e_research_activity screen = launch(host(), 503, null, e_research_activity.class);
    // Five rows are the four seeded options plus the last row for other text.
    until(() -> screen.listView.getChildCount() == 5);
    return screen;
  }

  private static void tick(e_research_activity screen, int row)
  {
    // row indexes visible children of the list; all five fit on screen, so index equals option
    // position.
    screen.listView.getChildAt(row).findViewById(R.id.btn_choose).performClick();
  }

  /** The answers the replacement server holds. */
  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> storedAnswers() throws Exception
  {
    // The server keeps its tables in a private field, so reflection is the only way the test can
    // read the raw stored answer; "answers" is the table name inside that map.
    Field db = server.getClass().getDeclaredField("db");
    db.setAccessible(true);
    return ((Map<String, List<Map<String, Object>>>) db.get(server)).get("answers");
  }

  @Test
  public void j94SubmitsTheTickedOptionsWithOtherText() throws Exception
  {
    start(1);
    e_research_activity screen = open();
    assertEquals("您最常在哪个时段外出就餐？", screen.titleText.getText().toString());
    assertEquals("其他", ((TextView) screen.listView.getChildAt(4).findViewById(R.id.txt_choose)).getText().toString());
    // Ticking option 1 and the last row selects one real option and the other-text option, which
    // makes the answer field appear.
    tick(screen, 1);
    tick(screen, 4);
    EditText other = screen.answerEdit;
    assertEquals(View.VISIBLE, other.getVisibility());
    other.setText("早午餐");
    screen.findViewById(R.id.btn_submit).performClick();
    assertEquals("提交成功", toast());
    ConfigBean stored = (ConfigBean) ResearchHistoryData.fetchHistory(1).items.get(0);
    // After a submit, the first history entry's x is 1; in nothingTickedSendsNothing it stays 0.
    assertEquals(1, stored.x.intValue());
    // The server keeps 午餐 under its own id and 其他 under an id that no real option has.
    List<Integer> real = new ArrayList<>();
    for (PairBean option : screen.research.content.subList(0, 4))
      real.add(option.id);
    int otherId = screen.research.content.get(4).id;
    assertFalse(real.contains(otherId));
    Map<String, Object> answer = storedAnswers().get(0);
    // The ticked ids are stored comma-joined in tick order, for example a real id of 12 and
    // another id of 15 give "12,15", and the other text is stored apart.
    assertEquals(real.get(1) + "," + otherId, answer.get("answers"));
    assertEquals("早午餐", answer.get("answer_other"));
    ShadowToast.reset();
    screen.findViewById(R.id.btn_submit).performClick();
    // A second submit on the same survey is refused with a toast.
    assertEquals("亲，你已经提交过咯，不要贪心哦~", toast());
  }

  @Test
  public void nothingTickedSendsNothing() throws Exception
  {
    start(1);
    e_research_activity screen = open();
    // Ticking the same row twice unticks it, so the answer field is hidden again and nothing is
    // ticked.
    tick(screen, 4);
    tick(screen, 4);
    assertEquals(View.GONE, screen.answerEdit.getVisibility());
    screen.findViewById(R.id.btn_submit).performClick();
    assertEquals("亲，你还没有选择哦~", toast());
    // The refused submit leaves the first history entry's x at 0.
    assertEquals(0, ((ConfigBean) ResearchHistoryData.fetchHistory(1).items.get(0)).x.intValue());
  }

  @Test
  public void j95HistoryRowOpensThatSurvey() throws Exception
  {
    // OLDER is added to the seed, so the history holds three rows.
    start(1, OLDER);
    e_research_activity research = open();
    research.findViewById(R.id.btn_choose).performClick();
    e_research_history_activity screen = follow(research, e_research_history_activity.class);
    ListView list = screen.listView;
    until(() -> list.getChildCount() == 3);
    assertEquals("第3期", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
    // Row 2 shows the image_guoqi marker; tapping that row leaves the history open (642).
    assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.image_guoqi).getVisibility());
    tapItem(list, 2);
    assertFalse(screen.isFinishing());
    // Tapping row 1 finishes the history and makes the survey screen load that survey instead.
    tapItem(list, 1);
    assertTrue(screen.isFinishing());
    until(() -> research.titleText.getText().toString().equals("您多久外出就餐一次？"));
    // OLDER has three options, so with the other-text row the list shows four rows.
    until(() -> research.listView.getChildCount() == 4);
    assertEquals("每周, 两三次", ((TextView) research.listView.getChildAt(1).findViewById(R.id.txt_choose)).getText().toString());
  }

  @Test
  public void signedOutOpensLoginFromResearch() throws Exception
  {
    start(0);
    e_research_activity screen = launch(host(), 503, null, e_research_activity.class);
    // Signed out, the survey screen starts the login at once, with "new" in the type extra.
    android.content.Intent login = started(screen);
    assertEquals(d_login_activity.class.getName(), login.getComponent().getClassName());
    assertEquals("new", login.getStringExtra("type"));
  }
}
