/*
 * Record of an awaited install: the package name, an int type, a URL and the receiver that created
 * it. It is the object the listener receives when that package is installed.
 */
package net.jalnedor.appdriver.sdk;

final class PendingLaunch
{
  final PackageAddedReceiver owner;
  String packageName;
  int type;
  String url;

  PendingLaunch(PackageAddedReceiver paramPackageAddedReceiver, int paramInt, String paramString1, String paramString2)
  {
    this.owner = paramPackageAddedReceiver;
    this.packageName = paramString1;
    this.type = paramInt;
    this.url = paramString2;
  }
}
