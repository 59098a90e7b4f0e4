/*
 * username and password start empty and rememberMe starts as a boxed false, so none is null by
 * default.
 */
package com.bririvan.model;

public final class SessionBean {
  public String username = "";
  public String password = "";
  public Boolean rememberMe = false;
}
