/*
 * Static device queries: the app's memory class from ActivityManager, and the usable bytes under a
 * path.
 */
package com.bririvan.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public final class DeviceUtils {

	public static int getMemoryClass2(Context context) {
		return ((ActivityManager) context.getSystemService("activity")).getMemoryClass();
	}

	public static long getUsableSpace(File path) {
		long result = 0L;
		// Before Gingerbread, free space comes from StatFs block size times available blocks; the
		// long cast keeps that product from overflowing int.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			result = path.getUsableSpace();
		} else {
			StatFs stats = new StatFs(path.getPath());
			result = (long) stats.getBlockSize() * stats.getAvailableBlocks();
		}
		return result;
	}

}
