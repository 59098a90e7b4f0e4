/*
 * Not serializable; mixes strings with a boxed Integer count and id that stay null until assigned.
 */
package com.bririvan.model;

public final class DetailInfo {
  public String url;
  public String name;
  public Integer count;
  public String subtitle;
  public String title;
  public Integer id;
  public String summary;
}
