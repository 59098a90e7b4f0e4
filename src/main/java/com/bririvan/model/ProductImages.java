/*
 * Three URL strings, each null until set; no logic.
 */
package com.bririvan.model;

import java.io.Serializable;

/** Image URLs of a Product by size. */
public final class ProductImages implements Serializable
{
  public String smallUrl;
  public String mediumUrl;
  public String largeUrl;
}
