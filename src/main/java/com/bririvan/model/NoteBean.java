/*
 * A boxed Integer id and five strings, all null until set; the class is not serializable.
 */
package com.bririvan.model;

public final class NoteBean {
  public Integer id;
  public String title;
  public String value;
  public String extra;
  public String winner;
  public String answer;
}
