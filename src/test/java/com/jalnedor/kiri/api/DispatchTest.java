/*
 * Checks that HttpUtil.fetch and AdDispatcher.dispatch reach a LocalServer and bring its answer
 * back. LocalServer numbers its answers "answer 1", "answer 2" in the order requests arrive, and
 * records each request as one line of method, target, content type and body, which the assertions
 * compare. Dispatch answers arrive later through the listener, so they go into a queue that is
 * polled with a timeout.
 */
package com.jalnedor.kiri.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririvan.life.prefs.HttpUtil;
import com.jalnedor.kiri.net.LocalServer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * J108: requests made through HttpUtil and AdDispatcher reach the server and bring its answer
 * back.
 */
public class DispatchTest
{
  private LocalServer server;

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void httpUtilFetchReachesTheServer() throws Exception
  {
    server = new LocalServer();
    assertEquals("answer 1", HttpUtil.fetch(server.url("/api?api=1041")));
    // A GET has no content type, recorded as null, and an empty body.
    assertEquals("GET /api?api=1041 null ", server.requests.get(0));
  }

  @Test
  public void dispatchHandsBackTheAnswerForEachPriority() throws Exception
  {
    server = new LocalServer();
    BlockingQueue<String> answers = new ArrayBlockingQueue<String>(4);
    // The listener receives the status code and the body bytes and queues them as one text.
    ResultListener listener = (source, code, body) -> answers.add(code + " " + new String(body));

    UrlRequestSource image = new UrlRequestSource();
    image.setPath(server.url("/img.png"));
    AdDispatcher.dispatch(null, image, listener);
    assertEquals("200 answer 1", answers.poll(10, TimeUnit.SECONDS));

    // ApiRequest posts to its fixed host; the proxy setting points that host at the local server.
    ApiRequest post = new ApiRequest();
    // The space in "a b" arrives form-encoded as "+", and each pair ends with "&", as the recorded
    // request shows.
    post.setParams(java.util.Collections.singletonMap("q", "a b"));
    System.setProperty("http.proxyHost", "127.0.0.1");
    // The proxy port is the local server's port, read from its URL.
    System.setProperty("http.proxyPort", String.valueOf(new java.net.URL(server.url("/")).getPort()));
    try
    {
      AdDispatcher.dispatch(null, post, listener);
      assertEquals("200 answer 2", answers.poll(10, TimeUnit.SECONDS));
    }
    finally
    {
      // Cleared in finally, so a failed poll doesn't leave the proxy set for later tests.
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
    // Through the proxy, the request line carries the full URL of the fixed host rather than just
    // a path.
    assertEquals("POST http://service.example/api? application/x-www-form-urlencoded; charset=UTF-8 q=a+b&", server.requests.get(1));

    AdDispatcher.dispatch(null, new Source(server.url("/api"), 2), listener);
    // For a source of request type 2, no answer arrives within a second.
    assertTrue(answers.poll(1, TimeUnit.SECONDS) == null);
  }

  /**
   * A minimal RequestSource with a chosen request type, high priority and no post data.
   */
  private static final class Source implements RequestSource
  {
    private final String url;
    private final int type;

    Source(String url, int type)
    {
      this.url = url;
      this.type = type;
    }

    public String getUrl()
    {
      return url;
    }

    public String getPostData()
    {
      return null;
    }

    public int getRequestType()
    {
      return type;
    }

    public String getPriority()
    {
      return "high";
    }
  }
}
