/*
 * Calls DispatchTask.doInBackground directly with request code 30 and its arguments; the anonymous
 * subclass only fills in the abstract onResult. One test points the proxy at the stub
 * BackendServer and checks the parsed rankings. The other uses a JDK HttpServer that records the
 * request URL and answers with a failure object or an empty body. Each test sets stop, so tearDown
 * can end whichever server that test started and then clear the proxy properties.
 */
package com.bririvan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bririvan.life.model.ListResponse;
import com.bririvan.life.util.SignUtil;
import com.bririvan.model.Article;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

/** Request code 30 (rankings.list_i) through DispatchTask, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatchTaskTest
{
  /**
   * tearDown runs this without a check, so every test must set it.
   */
  private Runnable stop;

  private void proxyTo(int port)
  {
    // Plain HTTP connections go through this proxy, so a request to any host reaches the local
    // server.
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(port));
  }

  @After
  public void tearDown()
  {
    stop.run();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  private static Object run(Object... args)
  {
    DispatchTask task = new DispatchTask(RuntimeEnvironment.getApplication())
    {
      @Override
      protected void onResult(Object result, int state)
      {
      }
    };
    // Called directly instead of through execute, so the request runs on the test thread and the
    // parsed result comes straight back.
    return task.doInBackground(args);
  }

  @Test
  public void code30ParsesTheServersRankingsIntoArticles() throws Exception
  {
    BackendServer server = BackendServer.start(0);
    stop = server::stop;
    proxyTo(server.port());
    // The arguments after code 30 are 0, page 1 and limit 20; the other test shows that 0 leaves
    // user_id out of the request.
    ListResponse list = (ListResponse) run(30, 0, 1, 20);
    assertEquals(4, (int) list.total);
    assertEquals(4, list.items.size());
    Article first = null;
    // Looks for the item with id 1 rather than taking the first one, so the test doesn't depend on
    // the order of the list.
    for (Object o : list.items)
      if (((Article) o).id == 1)
        first = (Article) o;
    assertEquals("本帮菜人气榜", first.title);
    assertEquals("老上海的味道", first.summary);
    // No user was given, so the ranking is not marked as a favourite.
    assertEquals(0, (int) first.favorite);
    assertTrue(first.largeImage.startsWith("http://"));
  }

  @Test
  public void aFailureOrEmptyAnswerGivesNoList() throws Exception
  {
    // One-element arrays let the handler lambda read the answer and record the URL while the test
    // changes or checks them afterwards.
    String[] answer = { "{\"failure\":{\"message\":\"busy\"}}" };
    String[] asked = new String[1];
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    http.createContext("/", ex ->
    {
      asked[0] = ex.getRequestURI().toString();
      byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
      // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of unknown
      // length.
      ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    http.start();
    stop = () -> http.stop(0);
    proxyTo(http.getAddress().getPort());

    // An answer that holds a failure object gives null, not an empty list.
    assertNull(run(30, 0, 1, 20));
    String sign = SignUtil.sign("rankings.list_ipage1limit20");
    // The request is a GET to the fixed host with api=1022, the sign of the joined method and
    // parameters, then page and limit; user 0 adds no user_id.
    assertEquals("http://api.example/api?api=1022&sign=" + sign + "&page=1&limit=20", asked[0]);
    answer[0] = "";
    // An empty body also gives null; with user 7, user_id=7 comes before page and limit.
    assertNull(ListResponse.fetchList(7, 2, 10));
    assertTrue(asked[0].endsWith("&user_id=7&page=2&limit=10"));
  }
}
