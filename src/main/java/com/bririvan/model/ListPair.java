/*
 * Serializable holder of two raw ArrayLists with no element type, both null until assigned.
 */
package com.bririvan.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListPair implements Serializable {
  public ArrayList photos;
  public ArrayList comments;
}
