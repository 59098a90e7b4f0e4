/*
 * Builds a read-only bean from JSON text holding type, id and message, and exposes the three
 * values through getters and toString.
 */
package com.bririvan.model;

import org.json.JSONObject;

public final class PushDataBean {
  private String type;
  private int id;
  private String message;

  /**
   * Returns null instead of throwing: any exception, from malformed JSON or a missing or wrongly
   * typed key, is printed and the half-filled bean is dropped. For
   * {"type":"t","id":7,"message":"m"} the bean holds t, 7 and m.
   */
  public static PushDataBean parse(String rawData) {
    PushDataBean bean = null;
    try {
      JSONObject json = new JSONObject(rawData);
      bean = new PushDataBean();
      bean.type = json.getString("type");
      bean.id = json.getInt("id");
      bean.message = json.getString("message");
    } catch (Exception e) {
      e.printStackTrace();
      bean = null;
    }
    return bean;
  }

  public final int getId() {
    return id;
  }

  public final String getType() {
    return type;
  }

  public final String getMessage() {
    return message;
  }

  @Override
  public final String toString() {
    return "PushDataBean [type=" + type + ", id=" + id + ", message=" + message + "]";
  }
}
