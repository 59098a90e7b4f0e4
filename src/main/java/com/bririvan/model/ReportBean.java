/*
 * Primitive int id and status, zero by default, with three strings that start null.
 */
package com.bririvan.model;

public final class ReportBean {
  public int id;
  public String name;
  public String reason;
  public String detail;
  public int status;
}
