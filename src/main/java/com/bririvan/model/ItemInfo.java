/*
 * Serializable record whose time is a primitive long, zero by default, beside a boxed id and two
 * strings.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class ItemInfo implements Serializable {
  public Integer id;
  public long time;
  public String name;
  public String code;
}
