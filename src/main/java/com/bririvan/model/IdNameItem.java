/*
 * A serializable pair of a boxed Integer id, null until set, and a name.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class IdNameItem implements Serializable {
  public Integer id;
  public String name;
}
