/*
 * Serves HTTP on a loopback port and passes every path to answer, which records the request and
 * takes the next queued status. The recorded list and the status queue are shared between the test
 * thread and the server's handler thread, which is why the list is synchronized and codes is
 * locked. Build it, use url for addresses, call serve before any request to fix the body, and call
 * stop at the end.
 */
package com.jalnedor.kiri.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Test server on 127.0.0.1: answers each request with the next queued status (200 when none is
 * left) and the body "answer N", or with fixed bytes; records method, body and content type.
 */
public final class LocalServer
{
  public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
  private final LinkedList<Integer> codes = new LinkedList<Integer>();
  private byte[] fixedBody;
  private final HttpServer server;

  public LocalServer(Integer... codes) throws IOException
  {
    Collections.addAll(this.codes, codes);
    // Port 0 lets the OS pick a free port; url reads the chosen port back from getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", this::answer);
    server.start();
  }

  public String url(String path)
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  public void serve(byte[] body)
  {
    fixedBody = body;
  }

  public void stop()
  {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException
  {
    // The request body is read in full before the answer, so a POST's form text is recorded
    // exactly as it was sent.
    String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
        + exchange.getRequestHeaders().getFirst("Content-Type") + " " + sent);
    int code;
    synchronized (codes)
    {
      // Codes given to the constructor are used in order, one per request, for example 404 and
      // then 200 for every later request.
      code = codes.isEmpty() ? 200 : codes.removeFirst();
    }
    // N is the count of recorded requests including this one, so the first answer is "answer 1"
    // and the second "answer 2".
    byte[] body = fixedBody != null ? fixedBody : ("answer " + requests.size()).getBytes(StandardCharsets.UTF_8);
    // A length of 0, as serve(new byte[0]) would give, makes HttpServer use chunked encoding
    // instead of declaring an empty body.
    exchange.sendResponseHeaders(code, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    // Closing the response stream ends the exchange.
    out.close();
  }
}
