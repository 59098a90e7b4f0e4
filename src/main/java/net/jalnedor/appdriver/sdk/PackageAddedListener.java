/*
 * Callback for a newly added package, given its package name.
 */
package net.jalnedor.appdriver.sdk;

public interface PackageAddedListener {

	void onPackageAdded(String packageName);
}
