/*
 * Plain holder and, unlike the other models, not Serializable; fields a type does not use stay
 * null.
 */
package com.bririvan.model;

/**
 * One row of the ranking list screen, built from a RankingsDetail. Type 3 has two photos, a video
 * image and the video's play URL; type 1 has a single cover image.
 */
public final class RankingItem
{
  public int type;
  public String videoCover;
  public String image1;
  public String image2;
  public String videoImage;
  public String playUrl;
}
