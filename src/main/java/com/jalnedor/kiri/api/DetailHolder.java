/*
 * Wraps a same-named model object, created on construction, which RestaurantInfoParser fills with
 * the parsed detail.
 */
package com.jalnedor.kiri.api;

import java.io.Serializable;

public final class DetailHolder
  implements Serializable
{
  private com.bririvan.life.model.DetailHolder info;

  public DetailHolder()
  {
    this.info = new com.bririvan.life.model.DetailHolder();
  }

  public final com.bririvan.life.model.DetailHolder getInfo()
  {
    return this.info;
  }
  
}
