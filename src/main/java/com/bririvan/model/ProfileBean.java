/*
 * A serializable profile whose private fields are reached through getters and setters. The
 * primitive fields start at 0 and the strings start at null, and the setters store exactly what
 * they are given, including null. id, count and level use plain int accessors, while the last
 * login time is a primitive long read back as a boxed Long.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class ProfileBean implements Serializable {
  private int id;
  private int page;
  private int count;
  private String nickname;
  private String avatar;
  private String signature;
  private String location;
  private int level;
  private long lastLogin;

  public int getCount() {
    return count;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setLastLogin(long lastLogin) {
    this.lastLogin = lastLogin;
  }

  public void setNickname(String mNickname) {
    this.nickname = mNickname;
  }

  /**
   * Boxes the primitive lastLogin into a Long, so the result is never null and an unset time reads
   * as 0.
   */
  public Long getLastLogin() {
    return this.lastLogin;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setAvatar(String mAvatar) {
    this.avatar = mAvatar;
  }

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setSignature(String mSignature) {
    this.signature = mSignature;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setLocation(String mLocation) {
    this.location = mLocation;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getSignature() {
    return signature;
  }

  public String getLocation() {
    return location;
  }
}
