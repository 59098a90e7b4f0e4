/*
 * Serializable data holder with no logic; every field is a String and stays null unless set.
 */
package com.bririvan.model;

import java.io.Serializable;

/** A presenter of the TV channel (couriers.all). */
public final class Agent implements Serializable
{
  public String name;
  public String profession;
  public String birthday;
  public String school;
  public String iconUrl;
  public String backgroundUrl;
  public String weibo;
  public String uid;
  public String about;
}
