package com.bririvan.life.activity;

import static com.bririvan.life.activity.FoodTab.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel tab's programme screens and hosts (J42-J47) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ChannelProgramsTest
{
  @After
  public void tearDown()
  {
    ChannelTab.stop();
  }

  @Test
  public void j47ListsTheHostsAndMovesToTheNextPage() throws Exception
  {
    ChannelTab.start(0);
    b_channel_agent_activity screen = open(b_channel_agent_activity.class, null);
    until(() -> screen.listView.getChildCount() > 1);
    assertEquals(3, screen.listView.getCount());
    TextView name = (TextView) screen.listView.getChildAt(0).findViewById(R.id.txt_name);
    TextView school = (TextView) screen.listView.getChildAt(1).findViewById(R.id.txt_school);
    assertEquals("小美", name.getText().toString());
    assertEquals("复旦大学", school.getText().toString());
    assertEquals(2, screen.page);
  }

  @Test
  public void j47WithoutTheServerSaysTheListFailed() throws Exception
  {
    ChannelTab.start(0);
    ChannelTab.stop();
    open(b_channel_agent_activity.class, null);
    assertEquals("获取数据失败，请稍后再试", toast());
  }
}
