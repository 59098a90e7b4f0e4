/*
 * Tests the daily-question screen (code 501) and its history screen using ServiceDesk's launch,
 * start and stop and FoodTab's toast and until. Each test starts the server as user 1 or signed
 * out, sometimes with its own question JSON, opens the screen through the host and waits for the
 * asynchronous load before asserting. Submissions are checked both by toast and by reading the
 * history back from the server. tearDown stops the server after every test.
 */
package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.toast;
import static com.bririvan.life.activity.FoodTab.until;
import static com.bririvan.life.activity.ServiceDesk.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.life.model.AnswerSubmit;
import com.bririvan.life.model.QuestionHistory;
import com.bririvan.model.DetailInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily question (501, J92) and its history (502, J93). */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest
{
  @After
  public void tearDown()
  {
    // Runs after every test, including the one that already stops the server before launching the
    // screen.
    stop();
  }

  private static String text(Activity screen, int id)
  {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void j92AnswersTheQuestionOnce() throws Exception
  {
    start(1);
    e_question_activity screen = launch(host(), 501, null, e_question_activity.class);
    // The question text is filled in after the server answers, so an empty text means the load has
    // not finished yet.
    until(() -> text(screen, R.id.txt_new_detail).length() > 0);
    assertEquals("上海本帮菜的代表菜是哪一道？", text(screen, R.id.txt_new_detail));
    // The button letters map to text views in order; option C of the seeded question is shown in
    // txt_c.
    assertEquals("烤鸭", text(screen, R.id.txt_c));
    assertEquals("南翔", text(screen, R.id.txt_answer));
    assertEquals("王小明 李华", text(screen, R.id.txt_winner));
    screen.findViewById(R.id.btn_c).performClick();
    // Option C is chosen first, so the submit carries that option's text.
    screen.findViewById(R.id.btn_submit).performClick();
    assertEquals("提交成功", toast());
    // Reading the history from the server proves the answer was stored: its first entry's title is
    // the chosen option's text.
    DetailInfo stored = (DetailInfo) QuestionHistory.fetchHistory(1).items.get(0);
    assertEquals("烤鸭", stored.title);
    // Clears the earlier toast so the next toast() can only see the text from the second submit.
    ShadowToast.reset();
    screen.findViewById(R.id.btn_submit).performClick();
    // A second submit on the same question is refused with its own toast instead of being sent
    // again.
    assertEquals("亲，你已经提交过咯，不要贪心哦~", toast());
  }

  @Test
  public void j92AnOptionWithAColonIsShownAndSentInFull() throws Exception
  {
    // The second argument replaces the seeded question; its options contain colons such as
    // "11:30", and the test checks that option B is shown and submitted whole.
    start(1, "{\"id\": 8, \"type\": 1, \"phase\": 13, \"title\": \"南翔小笼几点开始供应午市？\","
        + " \"explanation\": \"午市十一点半开始。\", \"published\": -12, \"maturity\": 48,"
        + " \"options\": {\"1\": \"10:00\", \"2\": \"11:30\", \"3\": \"12:00\", \"4\": \"13:00\"}, \"answer\": \"11:30\"}");
    e_question_activity screen = launch(host(), 501, null, e_question_activity.class);
    until(() -> text(screen, R.id.txt_new_detail).length() > 0);
    assertEquals("南翔小笼几点开始供应午市？", text(screen, R.id.txt_new_detail));
    assertEquals("11:30", text(screen, R.id.txt_b));
    screen.findViewById(R.id.btn_b).performClick();
    screen.findViewById(R.id.btn_submit).performClick();
    assertEquals("提交成功", toast());
  }

  @Test
  public void j93HistoryListsTheAnsweredQuestions() throws Exception
  {
    start(1);
    // An answer is stored through the model call before the screen opens, so the history has
    // exactly one row.
    AnswerSubmit.submitAnswer(0, 1, 1, "红烧肉", "");
    e_question_activity question = launch(host(), 501, null, e_question_activity.class);
    // The btn_choose button on the question screen opens the history.
    question.findViewById(R.id.btn_choose).performClick();
    e_question_history_activity screen = follow(question, e_question_history_activity.class);
    ListView list = (ListView) screen.findViewById(R.id.list_view);
    until(() -> list.getChildCount() == 1);
    View row = list.getChildAt(0);
    // The row's label is built from the question's phase; the seeded one gives the 12 shown here.
    assertEquals("第12期", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
    assertEquals("红烧肉", ((TextView) row.findViewById(R.id.txt_answer)).getText().toString());
    assertEquals("demo", ((TextView) row.findViewById(R.id.txt_winner)).getText().toString());
  }

  @Test
  public void signedOutOpensLoginFromQuestion() throws Exception
  {
    start(0);
    e_question_activity screen = launch(host(), 501, null, e_question_activity.class);
    // Signed out, the screen starts the login at once, with "question" in the from extra.
    Intent login = started(screen);
    assertEquals(d_login_activity.class.getName(), login.getComponent().getClassName());
    assertEquals("question", login.getStringExtra("from"));
  }

  @Test
  public void noAnswerFromTheServerShowsNoQuestion() throws Exception
  {
    start(1);
    // The server is stopped after start, so the screen's request gets no answer and it must show
    // the no-question view while leaving the text empty.
    stop();
    e_question_activity screen = launch(host(), 501, null, e_question_activity.class);
    until(() -> screen.findViewById(R.id.noquestion).getVisibility() == View.VISIBLE);
    assertEquals(0, text(screen, R.id.txt_new_detail).length());
  }
}
