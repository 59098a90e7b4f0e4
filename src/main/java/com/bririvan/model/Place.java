/*
 * Serializable; city, district and detail start empty, and TravelPlan keeps one Place as its
 * location.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class Place implements Serializable {
  public String city = "";
  public String district = "";
  public String detail = "";
}
