// Stand-in for the QQ open SDK's IRequestListener (obfuscated names): the answer to an open-API
// request, one method per outcome; state is the object the caller passed with the request.
package com.tencent.tauth;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface IRequestListener
{
  void a(JSONObject response, Object state);

  void a(IOException e, Object state);

  void a(MalformedURLException e, Object state);

  void a(JSONException e, Object state);

  void a(ConnectTimeoutException e, Object state);

  void a(SocketTimeoutException e, Object state);

  void a(NetworkUnavailableException e, Object state);

  void a(HttpStatusException e, Object state);

  void a(Exception e, Object state);
}
