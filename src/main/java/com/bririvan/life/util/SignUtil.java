/*
 * Works in two steps: the joining helpers, which all reduce to buildSignString, produce the text,
 * and sign(String) or encode hashes it. A call with a single String picks sign(String) and hashes;
 * with more arguments the varargs overload only joins.
 */
package com.bririvan.life.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signs for the app's backend. The builders join the method name and the "name"+value
 * fragments with no separator ("" stands for a parameter left out); sign(String) and encode give
 * the lowercase hex MD5 of the joined text.
 */
public final class SignUtil
{
  private SignUtil()
  {
  }

  /** Lowercase hex MD5 of the text. */
  public static String sign(String source)
  {
    try
    {
      byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
      StringBuilder hex = new StringBuilder(32);
      for (byte b : digest)
      {
        // Shift and mask give each nibble 0-15 even for negative bytes, so byte 0xA3 yields "a3";
        // sixteen bytes give 32 characters.
        hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
      }
      return hex.toString();
    }
    catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e)
    {
      // Java requires both MD5 and UTF-8 support, so this path is not expected in practice.
      throw new IllegalStateException(e);
    }
  }

  /** Joins the method name and the fragments (the inner call of sign(sign(...))). */
  public static String sign(String method, String... parts)
  {
    return method + buildSignString(parts);
  }

  public static String encode(String source)
  {
    return sign(source);
  }

  public static String buildSignString(String... parts)
  {
    StringBuilder text = new StringBuilder();
    for (String part : parts)
    {
      // A null part appends "null"; ("id", "3", "page", "") gives "id3page".
      text.append(part);
    }
    return text.toString();
  }

  public static String buildSignSource(String... parts)
  {
    return buildSignString(parts);
  }

  public static String buildSignBase(String[] parts)
  {
    return buildSignString(parts);
  }

  public static String join(String... parts)
  {
    return buildSignString(parts);
  }

  public static String signParams(String... parts)
  {
    return buildSignString(parts);
  }
}
