/*
 * A serializable record of four strings, each starting empty rather than null.
 */
package com.bririvan.model;

import java.io.Serializable;

public final class AccountInfo implements Serializable {
  public String title = "";
  public String subtitle = "";
  public String imageUrl = "";
  public String link = "";
}
