/*
 * Raw list, so each element is an Object to cast to Product.
 */
package com.bririvan.life.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A list of Product entries. */
public final class ProductListResult extends ApiResponse implements Serializable
{
  public ArrayList products;
}
