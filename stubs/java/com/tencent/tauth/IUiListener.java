// Stand-in for the QQ open SDK's IUiListener: the result of a sign-in or share. The app implements
// it under both the SDK's readable names (onComplete, onError, onCancel) and its obfuscated ones
// (a): the readable ones, which Tencent calls, pass on to the obfuscated ones unless overridden.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener
{
  default void onComplete(JSONObject response)
  {
    a(response);
  }

  default void onError(UiError error)
  {
    a(error);
  }

  default void onCancel()
  {
    a();
  }

  default void a(JSONObject response)
  {
  }

  default void a(UiError error)
  {
  }

  default void a()
  {
  }
}
