/*
 * Reads all entries of the private preferences file named weibo_recent_contact and returns them as
 * a HashMap; an empty file gives an empty map.
 */
package com.bririvan.life.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class RecentContactStore
{
  public static HashMap getRecentContacts(Context context){
	  SharedPreferences recentContactPrefs = context.getSharedPreferences("weibo_recent_contact", Context.MODE_PRIVATE);
    
	  HashMap map = (HashMap)recentContactPrefs.getAll();
	  
	  return map;
  }
}
