/*
 * Tracks app installs. The constructor registers the receiver for package-added broadcasts on the
 * application context, and addEntry records awaited packages as PendingLaunch entries. When any
 * package with a launch intent is installed, onReceive starts it; if an awaited entry matches,
 * that entry is reported to the listener with code 0. The static helpers list installed package
 * names and search such a list.
 */
package net.jalnedor.appdriver.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

final class PackageAddedReceiver extends BroadcastReceiver
{
  private ObjectCallback listener;
  private Context context;
  private List pendingLaunches;

  PackageAddedReceiver(Context paramContext, ObjectCallback paramObjectCallback)
  {
    this.listener = null;
    try
    {
      IntentFilter localIntentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
      localIntentFilter.addDataScheme("package");
      localIntentFilter.setPriority(1000);
      paramContext.getApplicationContext().registerReceiver(this, localIntentFilter);
      this.context = paramContext;
      // context, listener and the list are assigned only after registration succeeds.
      this.listener = paramObjectCallback;
      this.pendingLaunches = new ArrayList();
    } catch (Exception localException) {
    }
  }

  private PendingLaunch findEntry(String paramString)
  {
    PendingLaunch localPendingLaunch = null;
    for (int i = 0; i < this.pendingLaunches.size(); i++)
    {
      // Matching uses endsWith, so an entry named x.com.example is also found for an install of
      // com.example. The first match in insertion order wins, and null means no entry matched.
      if (((PendingLaunch)this.pendingLaunches.get(i)).packageName.endsWith(paramString))
      {
        localPendingLaunch = (PendingLaunch)this.pendingLaunches.get(i);
        return localPendingLaunch;
      }
    }
    return localPendingLaunch;
  }

  public static boolean containsPackage(PackageItem[] paramArrayOfPackageItem, String paramString)
  {
    boolean bool = false;
    for (int i = 0; i < paramArrayOfPackageItem.length; i++)
    {
      // The match is exact and case-sensitive, and the first hit ends the scan.
      if (paramArrayOfPackageItem[i].packageName.equals(paramString))
      {
        bool = true;
        break;
      }
    }
    return bool;
  }

  public static PackageItem[] listInstalledPackages(Context paramContext)
  {
    List localList = paramContext.getPackageManager().getInstalledPackages(0);
    PackageItem[] arrayOfPackageItem;
    // An empty package list yields null rather than an empty array, so callers must check for
    // null.
    if (localList.size() == 0)
    {
      arrayOfPackageItem = null;
    } else {
      arrayOfPackageItem = new PackageItem[localList.size()];
      for (int i = 0; i < localList.size(); i++)
      {
        PackageInfo localPackageInfo = (PackageInfo)localList.get(i);
        PackageItem localPackageItem = new PackageItem();
        // getInstalledPackages is called without flags, and only each package's name is copied
        // into its item.
        localPackageItem.packageName = localPackageInfo.packageName;
        arrayOfPackageItem[i] = localPackageItem;
      }
    }
    return arrayOfPackageItem;
  }

  public final void unregister() {
    this.context.getApplicationContext().unregisterReceiver(this);
  }

  public final void addEntry(int paramInt, String paramString1, String paramString2) {
    // Entries are added here and never removed in this class, so a package that is installed again
    // is reported again.
    this.pendingLaunches.add(new PendingLaunch(this, paramInt, paramString1, paramString2));
  }

  // Launches a freshly installed package and reports it if it was awaited.
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent) {
    // Any failure, including a broadcast with no data URI, is swallowed so that the broadcast
    // never propagates an exception.
    try {
      String str1 = paramIntent.getAction();
      if ((str1 != null) && (str1.trim().equals("android.intent.action.PACKAGE_ADDED"))) {
        // For a package URI, the scheme-specific part is the package name.
        String str2 = paramIntent.getData().getSchemeSpecificPart();
        if (str2 != null) {
          String str3 = str2.trim();
          if (str3.length() > 0)
            try {
              Intent localIntent = paramContext.getPackageManager().getLaunchIntentForPackage(str3);
              if (localIntent != null) {
                // Any newly installed package with a launch intent is started, whether or not it
                // was awaited. Only the report depends on a matching entry, and packages without a
                // launch intent are neither started nor reported.
                paramContext.startActivity(localIntent);
                if ((findEntry(str3) != null) && (this.listener != null)) {
                  PendingLaunch localPendingLaunch = findEntry(str3);
                  this.listener.onResult(0, localPendingLaunch);
                }
              }
            } catch (Exception localException2) {
            }
        }
      }
    }
    catch (Exception localException1)
    {
    }
  }
}
