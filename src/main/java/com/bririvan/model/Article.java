/*
 * Plain serializable holder. favorite starts at 0, so an entry never given one reads as not kept;
 * the other boxed fields stay null.
 */
package com.bririvan.model;

import java.io.Serializable;

/**
 * One ranking of the home feed or of a ranking search (rankings.list_i, rankings.search).
 * favorite is 1 when the signed-in user keeps it, 0 otherwise.
 */
public final class Article implements Serializable
{
  public Integer id;
  public String title;
  public String summary;
  public String shareUrl;
  public Integer favorite = 0;
  public Long publishedAt;
  public String smallImage;
  public String mediumImage;
  public String largeImage;
  public String imageUrl;
}
