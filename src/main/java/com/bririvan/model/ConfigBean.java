/*
 * The number fields start at 0 and the strings start empty, so none reads as null by default.
 */
package com.bririvan.model;

public final class ConfigBean {
  public Integer size = 0;
  public Integer gravity = 0;
  public Integer x = 0;
  public Integer y = 0;
  public String text = "";
  public String color = "";
  public String font = "";
}
