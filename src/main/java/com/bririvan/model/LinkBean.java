/*
 * Serializable set of three strings, name, url and remark; OrderBean keeps one as its author.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class LinkBean implements Serializable {
  public String name;
  public String url;
  public String remark;
}
