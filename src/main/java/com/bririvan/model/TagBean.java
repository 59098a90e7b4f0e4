/*
 * Three strings, desc, name and value, all null until set.
 */
package com.bririvan.model;

public final class TagBean {
  public String desc;
  public String name;
  public String value;
}
