/*
 * Share sheet actions; each share click listener calls one of them, then dismisses the sheet.
 */
package com.bririvan.life.util;

public abstract interface ShareActionListener
{
  public abstract void onSinaShare();

  public abstract void onQqShare();

  public abstract void onSmsShare();

  public abstract void onWeixinShare();
  
  public abstract void onWeixinFriendsShare();
}
