/*
 * Serializable holder without logic, and unlike the other models not final, so it can be
 * subclassed; the boxed id is null until set.
 */
package com.bririvan.model;

import java.io.Serializable;

/**
 * A restaurant style shown as a grid cell (styles.all childs). imageUrl/imageUrlAlt are the
 * medium/big theme icons, imageUrlLow/Mid/High the small/medium/big search buttons.
 */
public class ChannelItem implements Serializable
{
  public Integer id;
  public String name;
  public String imageUrl;
  public String imageUrlAlt;
  public String imageUrlLow;
  public String imageUrlMid;
  public String imageUrlHigh;
}
