/*
 * A serializable setting made of an int id, zero by default, and the strings name, value and
 * extra, each reached only through its final getter and setter. The setters store the given
 * reference as it is, so null is kept and read back as null.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class SettingsBean implements Serializable {
  private int id;
  private String name;
  private String value;
  private String extra;

  public final int getId() {
    return id;
  }

  public final void setId(int id) {
    this.id = id;
  }

  public final void setName(String mName) {
    this.name = mName;
  }

  public final String getName() {
    return this.name;
  }

  public final void setValue(String mValue) {
    this.value = mValue;
  }

  public final String getValue() {
    return this.value;
  }

  public final void setExtra(String mExtra) {
    this.extra = mExtra;
  }

  public final String getExtra() {
    return this.extra;
  }
}
