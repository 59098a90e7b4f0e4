/*
 * Base class for model tests that need the backend. Before each test class it starts a stub server
 * on a free port and sends plain HTTP through it by setting the JVM proxy properties; after the
 * class it stops the server and clears those properties. Subclasses call newUser for a fresh
 * account, pass to move the server clock, and ids to compare the order of a list.
 */
package com.bririvan.life.model;

import static org.junit.Assert.assertNotNull;

import com.bririvan.life.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.server.BackendServer;

/** One replacement server per test class, reached through the proxy setting; users made fresh. */
abstract class ServerRules
{
  private static BackendServer server;
  /**
   * Static and never reset, so this count is shared by every subclass in one JVM and user names
   * stay distinct across test classes.
   */
  private static int made;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the server take any free port; port() then reports it for the proxy setting.
    server = BackendServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
    ApiConfig.identifierValue = "860000000000001";
  }

  @AfterClass
  public static void stopServer()
  {
    server.stop();
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /** Moves the server's clock on by the seconds given (negative: back). */
  static void pass(long seconds)
  {
    server.pass(seconds);
  }

  /** Registers a new user and gives its id. */
  static int newUser()
  {
    // Pre-increment: the first call makes "u1" with password "pw1", the next "u2" with "pw2", and
    // so on.
    String name = "u" + ++made;
    Register r = Register.register(name, "pw" + made, name + "@example.com", "m");
    // A null id means the registration was refused, and failing here keeps that cause out of the
    // caller's later assertions.
    assertNotNull(r.userId);
    return r.userId;
  }

  /** The ids the list's items carry, in order. */
  static <T> List<Integer> ids(List<T> items, java.util.function.Function<T, Integer> id)
  {
    List<Integer> out = new ArrayList<>();
    for (T item : items)
      out.add(id.apply(item));
    return out;
  }
}
