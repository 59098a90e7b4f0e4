/*
 * A primitive int id, zero by default, alongside four strings that start null.
 */
package com.bririvan.model;

public final class EventBean {
  public int id;
  public String name;
  public String url;
  public String code;
  public String description;
}
