/*
 * Holds an id, a name and a url as public strings with no defaults.
 */
package com.bririvan.model;

public final class CityBean {
  public String id;
  public String name;
  public String url;
}
