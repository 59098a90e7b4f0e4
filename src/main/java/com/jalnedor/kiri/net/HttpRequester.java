/*
 * Both public methods lead into send, where a null postData means GET and any other value, even an
 * empty one, means POST. send sets the code only after the body has been read, and the connection
 * is disconnected in every case.
 */
package com.jalnedor.kiri.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP client: GET, or a form POST when type is 1. It never throws; a request that gets
 * no answer comes back with code -1 and an empty body. The status and body are handed back
 * whatever the status; retries are the caller's rule.
 */
public final class HttpRequester
{
  private static final int TIMEOUT = 15000;

  /**
   * The context may be null. The last argument marks a repeat after a 401; the request is sent
   * the same way.
   */
  public final NetResponse request(Context context, String url, boolean retry)
  {
    // The request depends on the URL alone; every call is a GET.
    return send(url, null);
  }

  public final NetResponse requestWithBody(Context context, String url, String postData, int type, boolean retry)
  {
    // Any type but 1 drops postData and sends a GET; type 1 with null posts an empty body.
    if (type != 1)
      return send(url, null);
    return send(url, postData == null ? "" : postData);
  }

  private static NetResponse send(String address, String postData)
  {
    NetResponse response = new NetResponse();
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) new URL(address).openConnection();
      // 15 s each for connecting and reading, so a slow server can take about 30 s before -1 comes
      // back.
      connection.setConnectTimeout(TIMEOUT);
      connection.setReadTimeout(TIMEOUT);
      connection.setUseCaches(false);
      if (postData != null)
      {
        byte[] data = postData.getBytes(StandardCharsets.UTF_8);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // postData is sent as given, so the caller must already have URL-encoded the pairs.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(data);
        out.close();
      }
      int code = connection.getResponseCode();
      // A status of 400 or more is read from the error stream, which may be null; readAll then
      // gives an empty body, so a 404 with no page returns code 404 and zero bytes.
      InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
      response.body = readAll(in);
      response.code = code;
    }
    catch (Exception e)
    {
      response.code = -1;
      response.body = new byte[0];
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
    }
    return response;
  }

  private static byte[] readAll(InputStream in) throws IOException
  {
    if (in == null)
      return new byte[0];
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1)
        out.write(buffer, 0, read);
      return out.toByteArray();
    }
    finally
    {
      in.close();
    }
  }
}
