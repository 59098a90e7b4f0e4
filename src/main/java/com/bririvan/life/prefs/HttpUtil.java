/*
 * Sends the app's HTTP requests. Form POSTs and cached GETs go through HttpRequester, multipart
 * uploads go through HttpURLConnection, and a connectivity check reads the active network. GET
 * bodies are kept in a static map shared by all callers and keyed by the full address, so a
 * repeated fetch can skip the network. Results come back as Strings, and postMultipart reports
 * failures as strings starting with error.
 */
package com.bririvan.life.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.jalnedor.kiri.net.HttpRequester;
import com.jalnedor.kiri.net.NetResponse;

public final class HttpUtil
{
  /**
   * Holds bodies by address for the life of the process; only fetchCached writes it, and only with
   * non-empty bodies.
   */
  private static HashMap<String, String> cache = new HashMap<String, String>();

  public static String fetch(String address)
  {
    return fetchCached(address, false);
  }

  public static String post(String address, Map params)
  {
    HttpRequester client = new HttpRequester();
    StringBuffer query = new StringBuffer();
    // Builds key=value& pairs, e.g. {a=b c} becomes a=b+c&; keys go in unencoded, values must be
    // Strings and are URL-encoded as UTF-8, and a trailing & is always left.
    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet())
    {
      try
      {
        query.append((String) entry.getKey()).append("=")
            .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      query.append("&");
    }
    NetResponse response = client.requestWithBody(null, address, query.toString(), 1, false);
    // a 308 answer is retried once; a 401 answer is retried with the flag set
    if (response.code == 308)
    {
      // If the repeated request is still 308, its body is returned at once; any other code falls
      // through to the 401 check, so 308 followed by 401 makes three requests in all.
      response = client.requestWithBody(null, address, query.toString(), 1, false);
      if (response.code == 308)
        return new String(response.body);
    }
    if (response.code == 401)
      response = client.requestWithBody(null, address, query.toString(), 1, true);
    // The body bytes are decoded with the platform default charset.
    return new String(response.body);
  }

  public static String postMultipart(String address, Map textParams, Map fileParams)
  {
    DataOutputStream outputStream = null;
    InputStream inputStream = null;
    // Each call gets its own boundary, built from the current time in milliseconds.
    String boundary = "---------------------------" + System.currentTimeMillis();
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) new URL(address).openConnection();
      // Reads time out after 5000 milliseconds.
      connection.setReadTimeout(5000);
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("connection", "keep-alive");
      connection.setRequestProperty("Charsert", "UTF-8");
      connection.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary);
      StringBuilder textPart = new StringBuilder();
      // All text fields are written first, each as its own part with a text/plain header, before
      // any file part.
      for (Map.Entry entry : (Set<Map.Entry>) textParams.entrySet())
      {
        textPart.append("--");
        textPart.append(boundary);
        textPart.append("\r\n");
        textPart.append("Content-Disposition: form-data; name=\"" + (String) entry.getKey() + "\"\r\n");
        textPart.append("Content-Type: text/plain; charset=" + "UTF-8" + "\r\n");
        textPart.append("Content-Transfer-Encoding: 8bit" + "\r\n");
        textPart.append("\r\n");
        textPart.append((String) entry.getValue());
        textPart.append("\r\n");
      }
      outputStream = new DataOutputStream(connection.getOutputStream());
      outputStream.write(textPart.toString().getBytes());
      if (fileParams != null)
      {
        for (Map.Entry entry : (Set<Map.Entry>) fileParams.entrySet())
        {
          // The value must be a File; its toString, which is its path, becomes the filename in the
          // header.
          String disposition = "Content-Disposition: form-data; name=\"" + (String) entry.getKey()
              + "\"; filename=\"" + entry.getValue() + "\"\r\n";
          outputStream.write(("--" + boundary + "\r\n" + disposition
              + "Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n" + "\r\n").getBytes());
          InputStream fileStream = new FileInputStream((File) entry.getValue());
          while (true)
          {
            // The file is copied in chunks of at most 4096 bytes, each sized by available(); the
            // loop ends when available() reports 0, and then the part's closing CRLF is written.
            int available = fileStream.available();
            if (available <= 0)
            {
              fileStream.close();
              outputStream.write("\r\n".getBytes());
              break;
            }
            int size = Math.min(available, 4096);
            byte[] buffer = new byte[size];
            outputStream.write(buffer, 0, fileStream.read(buffer, 0, size));
          }
        }
      }
      // The closing boundary, with two trailing dashes, follows all parts.
      outputStream.write(("--" + boundary + "--" + "\r\n").getBytes());
      outputStream.flush();
      outputStream.close();
      // Any status other than 200 returns the literal string error without reading the body.
      if (connection.getResponseCode() != 200)
        return "error";
      inputStream = connection.getInputStream();
      InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
      StringBuilder response = new StringBuilder();
      while (true)
      {
        // The answer is read one character at a time as UTF-8 until the end of the stream.
        int read = reader.read();
        if (read == -1)
          break;
        response.append((char) read);
      }
      return response.toString();
    }
    catch (IOException e)
    {
      // I/O failures come back as error: followed by the exception message instead of being
      // thrown.
      return "error:" + e.getMessage();
    }
    finally
    {
      try
      {
        if (outputStream != null)
          outputStream.close();
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException e)
      {
        // A failure while closing the streams is rethrown unchecked and replaces any value the
        // method was about to return.
        throw new RuntimeException(e);
      }
      if (connection != null)
        connection.disconnect();
    }
  }

  public static String fetchCached(String address, boolean refresh)
  {
    String result;
    // A stored body is reused only when refresh is false and the body is non-empty; otherwise a
    // fresh GET is made.
    if ((cache.containsKey(address)) && (!refresh) && (cache.get(address).length() != 0))
    {
      result = cache.get(address);
    }
    else
    {
      HttpRequester client = new HttpRequester();
      NetResponse response = client.request(null, address, false);
      if (response.code == 308)
      {
        response = client.request(null, address, false);
        if (response.code == 308)
        {
          // Two 308 answers in a row return the second body, which is stored first if it is not
          // empty.
          String body = new String(response.body);
          if (body.length() > 0)
            cache.put(address, body);
          return new String(response.body);
        }
      }
      // Only the 308 and 401 paths store a body; an answer that succeeds on the first request is
      // returned without being cached, so the next call for that address requests again.
      if (response.code == 401)
      {
        response = client.request(null, address, true);
        String body = new String(response.body);
        if (body.length() > 0)
          cache.put(address, body);
      }
      result = new String(response.body);
    }
    return result;
  }

  public static boolean isNetworkAvailable(Context context)
  {
    // connectivity is the ConnectivityManager service name; false is returned when there is no
    // active network or the network is not available.
    NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
    return (networkInfo != null) && (networkInfo.isAvailable());
  }
}
