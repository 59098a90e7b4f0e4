/*
 * Holds one user bean for UserInfoParser to fill; it stays null until setUser is called.
 */
package com.jalnedor.kiri.api;

import com.bririvan.model.UserInfoBean;

import java.io.Serializable;

public final class UserHolder
  implements Serializable
{
  private UserInfoBean user;

  public final UserInfoBean getUser()
  {
    return this.user;
  }

  public final void setUser(UserInfoBean user)
  {
    this.user = user;
  }
}
