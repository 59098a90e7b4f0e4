/*
 * A key with a boxed Long start and end, null until set, so unboxing them while unset throws.
 */
package com.bririvan.model;

public final class TimeRange {
  public String key;
  public Long start;
  public Long end;
}
