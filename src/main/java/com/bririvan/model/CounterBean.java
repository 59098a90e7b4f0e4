/*
 * Serializable date and time parts as primitive ints plus a long timestamp, all zero until set.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class CounterBean implements Serializable {
  public int year;
  public int month;
  public int day;
  public int hour;
  public int minute;
  public long timestamp;
}
