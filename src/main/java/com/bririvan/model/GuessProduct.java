/*
 * Serializable holder with private fields and only setters here; the price stays a String as
 * given, so this class does no number parsing.
 */
package com.bririvan.model;

import java.io.Serializable;

/** A dish to guess the price of, made from the first product of a product list. */
public final class GuessProduct implements Serializable
{
  private Integer id;
  private String name;
  private String imageUrl;
  private String price;

  public void setId(Integer id)
  {
    this.id = id;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public void setPrice(String price)
  {
    this.price = price;
  }
}
