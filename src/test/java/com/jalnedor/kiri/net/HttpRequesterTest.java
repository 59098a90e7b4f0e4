/*
 * Runs HttpRequester against a LocalServer on loopback. Each test builds its own server, which the
 * @After stop ends; the test then checks the NetResponse's code and body and the line the server
 * recorded for the request.
 */
package com.jalnedor.kiri.net;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class HttpRequesterTest
{
  private LocalServer server;

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void getHandsBackStatusAndBody() throws Exception
  {
    server = new LocalServer(404);
    NetResponse response = new HttpRequester().request(null, server.url("/x?a=1"), false);
    assertEquals(404, response.code);
    assertEquals("answer 1", new String(response.body));
    // The recorded line is method, URI, Content-Type and body. A GET sends no Content-Type, so
    // that part reads "null", and its empty body leaves the trailing space.
    assertEquals("GET /x?a=1 null ", server.requests.get(0));
  }

  @Test
  public void formPostSendsTheBodyAsGiven() throws Exception
  {
    server = new LocalServer(201);
    NetResponse response = new HttpRequester().requestWithBody(null, server.url("/p"), "k=a%20b&", 1, false);
    assertEquals(201, response.code);
    assertEquals("POST /p application/x-www-form-urlencoded; charset=UTF-8 k=a%20b&", server.requests.get(0));
  }

  @Test
  public void noAnswerGivesMinusOneAndAnEmptyBody() throws Exception
  {
    server = new LocalServer();
    String url = server.url("/");
    // With the server stopped, nothing listens on the port and the connection fails; HttpRequester
    // maps this to code -1 and an empty body instead of throwing.
    server.stop();
    NetResponse response = new HttpRequester().request(null, url, false);
    assertEquals(-1, response.code);
    assertEquals(0, response.body.length);
  }
}
