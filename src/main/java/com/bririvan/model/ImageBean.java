/*
 * Serializable record of a boxed Integer id and four strings, all null until assigned.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class ImageBean implements Serializable {
  public Integer id;
  public String title;
  public String url;
  public String thumbnail;
  public String summary;
}
