/*
 * Background thread that empties the image disk cache. When external storage is not mounted, it
 * also deletes the entries directly inside the app's internal cache directory.
 */
package com.bririvan.custom.ui;

import android.os.Environment;

import com.bririvan.life.util.ImageCache;

import java.io.File;

final class ClearCacheThread extends Thread {

	final MenuView menuView;

	ClearCacheThread(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public final void run() {
		ImageCache.clearDiskCache();
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(menuView.context.getCacheDir().getAbsolutePath());
			File[] files = file.listFiles();
			// listFiles returns null when the directory cannot be listed, and this guard skips
			// deletion in that case.
			if (files != null && files.length > 0) {
				for (File f : files) {
					f.delete();
				}
			}
		}
	}
}
