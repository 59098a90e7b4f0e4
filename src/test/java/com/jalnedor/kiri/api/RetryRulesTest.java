/*
 * Tests ApiRequester.load and HttpUtil.post against a LocalServer built with the status codes to
 * send, one per request in order; its answers are numbered by arrival. The assertions check both
 * the final code and body the caller receives and how many requests the server saw. results is
 * checked straight after each call returns, so both calls must deliver their result before
 * returning.
 */
package com.jalnedor.kiri.api;

import static org.junit.Assert.assertEquals;

import com.bririvan.life.prefs.HttpUtil;
import com.jalnedor.kiri.net.LocalServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * 308 is sent again once, 401 once more; the last answer is handed back, once.
 */
public class RetryRulesTest
{
  private LocalServer server;

  private final List<String> results = Collections.synchronizedList(new ArrayList<String>());

  @After
  public void stop()
  {
    server.stop();
  }

  private void load(String url)
  {
    // The callback turns each delivery into "code body", so the number of entries shows how many
    // times it was called.
    ApiRequester.load(null, url, (code, body) -> results.add(code + " " + new String(body)));
  }

  @Test
  public void apiRequesterRetriesA308Once() throws Exception
  {
    server = new LocalServer(308, 200);
    load(server.url("/a"));
    // With 308 then 200 there is one retry, and the caller gets the 200 with the second answer.
    assertEquals("[200 answer 2]", results.toString());

    server.stop();
    server = new LocalServer(308, 308, 200);
    results.clear();
    load(server.url("/a"));
    // With 308, 308, 200, only two requests are made: the second 308 is handed back and the 200 is
    // never asked for.
    assertEquals("[308 answer 2]", results.toString());
    assertEquals(2, server.requests.size());
  }

  @Test
  public void apiRequesterRepeatsA401OnceWithItsBody() throws Exception
  {
    server = new LocalServer(401, 401, 200);
    ApiRequester.load(null, server.url("/b"), "x=1&", (code, body) -> results.add(code + " " + new String(body)));
    assertEquals("[401 answer 2]", results.toString());
    assertEquals(2, server.requests.size());
    // The repeated request is recorded exactly like the first, so the body "x=1&" is sent again.
    assertEquals(server.requests.get(0), server.requests.get(1));
  }

  @Test
  public void httpUtilPostFollowsTheSameRules() throws Exception
  {
    server = new LocalServer(308, 401, 200);
    Map params = new LinkedHashMap();
    params.put("name", "a b");
    assertEquals("answer 3", HttpUtil.post(server.url("/c"), params));
    // With 308, 401, 200, both retries happen in one call; the third request still carries the
    // form-encoded body.
    assertEquals("POST /c application/x-www-form-urlencoded; charset=UTF-8 name=a+b&", server.requests.get(2));

    server.stop();
    server = new LocalServer(308, 308);
    // With two 308s, post returns the second answer's body as text even though its status is 308,
    // after two requests.
    assertEquals("answer 2", HttpUtil.post(server.url("/c"), params));
    assertEquals(2, server.requests.size());
  }
}
