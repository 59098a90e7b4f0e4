/*
 * Same shape as IdNameItem, a boxed id and a name, but not serializable.
 */
package com.bririvan.model;

public final class PairBean {
  public Integer id;
  public String name;
}
