/*
 * Serializable plan whose strings start empty and whose numbers and isPublic start at 0 or false.
 * location alone has no default and stays null until assigned.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class TravelPlan implements Serializable {
  public String title = "";
  public String description = "";
  public Integer level = 0;
  public String startDate = "";
  public String endDate = "";
  public Place location;
  public double latitude = 0;
  public double longitude = 0;
  public String coverUrl = "";
  public boolean isPublic = false;
  public String author = "";
  public String tag = "";
  public Integer count = 0;
}
