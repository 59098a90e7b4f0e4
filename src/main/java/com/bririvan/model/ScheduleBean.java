/*
 * Primitive id, width, height and timestamp, all zero by default, alongside two strings.
 */
package com.bririvan.model;

public final class ScheduleBean {
  public int id;
  public int width;
  public int height;
  public String code;
  public String name;
  public long timestamp;
}
