/*
 * Serializable holder; images and priceInfo are nested serializable objects, null until set.
 */
package com.bririvan.model;

import java.io.Serializable;

/** A product of a product list: its images by size and its price entry. */
public final class Product implements Serializable
{
  public Integer id;
  public String name;
  public String subtitle;
  public ProductImages images;
  public ProductPrice priceInfo;
}
