/*
 * Holds the price as a String, with its id; no logic.
 */
package com.bririvan.model;

import java.io.Serializable;

/** Price entry of a Product. */
public final class ProductPrice implements Serializable
{
  public Integer priceId;
  public String price;
}
