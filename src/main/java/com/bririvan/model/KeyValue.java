/*
 * A serializable pair of strings whose key and value start empty rather than null.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class KeyValue implements Serializable {
  public String key = "";
  public String value = "";
}
