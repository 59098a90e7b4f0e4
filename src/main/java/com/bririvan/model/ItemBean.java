package com.bririvan.model;

/**
 * Not Serializable. Type and level are boxed and may be null. A business circle keeps its id in
 * level.
 */
public final class ItemBean {
  public String code;
  public String name;
  public String icon;
  public String description;
  public Integer type;
  public Integer level;
  public String latitude;
  public String longitude;
  public String district;
  public Integer districtId;
}
