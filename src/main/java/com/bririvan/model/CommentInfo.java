package com.bririvan.model;

import java.io.Serializable;

/**
 * Serializable, so an attached author needs LinkBean to stay Serializable too.
 */
public final class CommentInfo implements Serializable {
  public Integer id;
  public Integer userId;
  public Integer status;
  public String content;
  public LinkBean author;
  // A launch promotion (systems.pierce): its link, restaurant, kind (2 = full-screen) and images.
  public String url;
  public Integer restaurantId;
  public Integer type;
  public LinkBean images;
}
