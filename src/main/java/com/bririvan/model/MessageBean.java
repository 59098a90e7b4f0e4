/*
 * Serializable record with a primitive long id and time, a boxed status and type, and a title and
 * content.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class MessageBean implements Serializable {
  public long id;
  public long time;
  public Integer status;
  public Integer type;
  public String title;
  public String content;
}
