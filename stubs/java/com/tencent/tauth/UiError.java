// Stand-in for the QQ open SDK's UiError: why a sign-in or share did not complete.
package com.tencent.tauth;

public final class UiError
{
  public final int errorCode;
  public final String errorMessage;
  public final String errorDetail;

  public UiError(int errorCode, String errorMessage, String errorDetail)
  {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
    this.errorDetail = errorDetail;
  }
}
