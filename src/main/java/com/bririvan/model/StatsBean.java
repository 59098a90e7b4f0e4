/*
 * Serializable record of boxed numbers only, all null until set, so unboxing an unset field
 * throws.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class StatsBean  implements Serializable {
  public Integer id;
  public Integer type;
  public Integer position;
  public Integer status;
  public Long timestamp;
  public Integer count;
}
