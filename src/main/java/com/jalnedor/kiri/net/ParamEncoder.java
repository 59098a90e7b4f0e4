/*
 * Builds a form body by walking the map's key set in its iteration order, so the order of the
 * pairs follows the map type passed in.
 */
package com.jalnedor.kiri.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encodes a parameter map as key=value&... (values URL-encoded in UTF-8, each pair followed
 * by "&", as HttpUtil.post builds its body). A null map gives "".
 */
public final class ParamEncoder
{
  public static String encode(Map params)
  {
    StringBuilder query = new StringBuilder();
    if (params == null)
      return "";
    for (Object key : params.keySet())
    {
      try
      {
        // Keys go in as given, values through String.valueOf and then URLEncoder, so key a with
        // value "1 2" gives "a=1+2&".
        query.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      query.append("&");
    }
    return query.toString();
  }
}
