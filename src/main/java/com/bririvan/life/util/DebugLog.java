package com.bririvan.life.util;

import android.util.Log;

public final class DebugLog
{
  public static boolean debugEnabled = false;
  public static boolean verboseEnabled = false;

  /**
   * Logs at error level under the tag "sampleapp", and only while debugEnabled is set.
   */
  public static void log(String paramString){
	    if (debugEnabled){
	      Log.e("sampleapp", paramString);
	    }
	  }
  
  // True only when both the debug and the verbose flag are set.
  public static boolean isEnabled(){
	  boolean enabled = false;
      // Each early branch returns the flag it just tested, which is false at that point.
      if(!debugEnabled){
    	  enabled = debugEnabled;
      }else if(!verboseEnabled){
    	  enabled = verboseEnabled;
      }else{
		  enabled = true;
      }
	  return enabled;
  }
  
}
