/*
 * Describes a request to a fixed endpoint whose body is the parameter map encoded by ParamEncoder,
 * so setParams must be called before getPostData is read; type 1 and priority "high" never change.
 */
package com.jalnedor.kiri.api;

import com.jalnedor.kiri.net.ParamEncoder;

import java.util.Map;

public final class ApiRequest
  implements RequestSource
{
  private int code;
  private Map params;

  public final void setParams(Map params)
  {
    this.params = params;
  }

  public final void setCode(int code)
  {
    this.code = code;
  }

  @Override
  public final String getUrl()
  {
    return "http://service.example/api?";
  }

  @Override
  public final String getPostData()
  {
    return ParamEncoder.encode(this.params);
  }

  @Override
  public final int getRequestType()
  {
    return 1;
  }

  @Override
  public final String getPriority()
  {
    return "high";
  }
  
}
