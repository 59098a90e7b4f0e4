/*
 * Holds name, phone, email and address as public strings, all null until set.
 */
package com.bririvan.model;

public final class AddressBean {
  public String name;
  public String phone;
  public String email;
  public String address;
}
