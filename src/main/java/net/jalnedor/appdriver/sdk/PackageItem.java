/*
 * Holder for one installed package's name, which is empty until it is set.
 */
package net.jalnedor.appdriver.sdk;

final class PackageItem
{
  public String packageName = "";
}
