/*
 * Serializable holder of five strings, including a date kept as text, all null until set.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class DetailBean implements Serializable {
  public String title;
  public String url;
  public String date;
  public String source;
  public String content;
}
