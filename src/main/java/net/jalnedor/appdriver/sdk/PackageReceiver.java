/*
 * Listens for package-added broadcasts on the application context. When the new package has a
 * launch intent, it starts the package and reports its name to the registered listener. Static
 * helpers snapshot installed packages into PackageEntry objects and search such an array by
 * package name. Exceptions during registration or handling are caught and dropped, so a failure
 * gives no callback.
 */
package net.jalnedor.appdriver.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import java.util.List;

final class PackageReceiver extends BroadcastReceiver {

	private PackageAddedListener listener;

	/**
	 * entries must be non-null with non-null package names; the search stops at the first match.
	 */
	public static boolean containsPackage(PackageEntry[] entries, String packageName) {
		boolean result = false;
		for (int i = 0; i < entries.length; i++) {
			PackageEntry entry = entries[i];
			if (entry.packageName.equals(packageName)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public static PackageEntry[] getInstalledPackageEntries(
			Context context) {
		// Returns null, not an empty array, when no packages are listed, so callers must check
		// before passing it to containsPackage.
		PackageEntry[] result = null;
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		if (packages.size() != 0) {
			result = new PackageEntry[packages.size()];
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				PackageEntry entry = new PackageEntry();
				// loadLabel resolves the display label through PackageManager once per package.
				entry.appName = packageInfo.applicationInfo.loadLabel(
						context.getPackageManager()).toString();
				entry.packageName = packageInfo.packageName;
				entry.versionName = packageInfo.versionName;
				entry.versionCode = packageInfo.versionCode;
				result[i] = entry;
			}
		}
		return result;
	}

	final void register(Context context, PackageAddedListener l) {
		try {
			IntentFilter filter = new IntentFilter(
					Intent.ACTION_PACKAGE_ADDED);
			// Package broadcasts carry a package: URI, and a filter without this scheme does not
			// match them.
			filter.addDataScheme("package");
			filter.setPriority(1000);
			// Registered on the application context so it is not tied to the caller's Activity.
			context.getApplicationContext().registerReceiver(this, filter);
			// The listener is set only after registerReceiver succeeds.
			listener = l;
		} catch (Exception e) {
			;
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			if (action != null && action.trim()
					.equals(Intent.ACTION_PACKAGE_ADDED)) {
				// For data package:com.example.app the scheme-specific part is com.example.app.
				String packageName = intent.getData()
						.getSchemeSpecificPart();
				if (packageName != null && packageName.trim().length() > 0) {
					try {
						packageName = packageName.trim();
						Intent launchIntent = context
								.getPackageManager()
								.getLaunchIntentForPackage(packageName);
						// Packages without a launch intent are neither started nor reported.
						if (launchIntent != null) {
							context.startActivity(launchIntent);
							if (listener != null) {
								listener.onPackageAdded(packageName);
							}
						}
					} catch (Exception e) {
						;
					}
				}
			}
		} catch (Exception e) {
			;
		}
	}
}
