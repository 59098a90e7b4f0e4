/*
 * Not serializable; a boxed id and a message beside a raw ArrayList of items, all null by default.
 */
package com.bririvan.model;

import java.util.ArrayList;

public final class ListResult {
  public Integer id;
  public String message;
  public ArrayList items;
}
