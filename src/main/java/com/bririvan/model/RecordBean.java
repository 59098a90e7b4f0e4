/*
 * Serializable; a boxed id, name and path strings, and a primitive long time starting at zero.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class RecordBean implements Serializable {
  public Integer id;
  public String name;
  public String path;
  public long time;
}
