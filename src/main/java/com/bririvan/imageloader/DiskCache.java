/*
 * Flat file cache where each entry is a file named by its key's hash code inside one directory.
 * create reads the static cacheDirName, which must be set first (ImageLoader.addConfig sets it),
 * makes the directory if missing, and empties it when it is unusable or short of space. contains
 * and getPath map a key to its file, and clear deletes the directory's files.
 */
package com.bririvan.imageloader;

import android.os.Environment;

import java.io.File;

public final class DiskCache {

	public static String cacheDirName;
	private final File dir;

	private DiskCache(File dir) {
		this.dir = dir;
	}

	public final void clear() {
		clearDir(dir);
	}

	public final boolean contains(String key) {
		String path = buildFilePath(dir, key);
		return (new File(path)).exists();
	}

	public static DiskCache create() {
		File cacheDir = null;
		// The "coolgagalife" name is placed under the external storage root and needs more than
		// 100 MiB (104857600 bytes) usable; any other value is taken as a full path and needs more
		// than 10 MiB (10485760).
		if (cacheDirName != null && cacheDirName.equals("coolgagalife")) {
			String externalRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			String filePath = new StringBuilder(String.valueOf(externalRoot))
					.append(File.separator).append(cacheDirName).toString();
			cacheDir = new File(filePath);
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}
			if (!(cacheDir.isDirectory() && cacheDir.canWrite() && DeviceUtils
					.getUsableSpace(cacheDir) > 104857600L)) {
				clearDir(cacheDir);
			}
			return new DiskCache(cacheDir);
		}
		cacheDir = new File(cacheDirName);
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		if (!(cacheDir.isDirectory() && cacheDir.canWrite() && DeviceUtils
				.getUsableSpace(cacheDir) > 10485760L)) {
			clearDir(cacheDir);
		}
		return new DiskCache(cacheDir);
	}

	public final String getPath(String key) {
		return buildFilePath(dir, key);
	}

	// Cache files are named after the key's hash code.
	private static String buildFilePath(File dir, String key) {
		String path = new StringBuilder(String.valueOf(dir.getAbsolutePath()))
				.append(File.separator).append(Integer.toString(key.hashCode()))
				.toString();
		return path;
	}

	private static void clearDir(File dir) {
		File files[] = dir.listFiles();
		// listFiles gives null for a missing or unreadable directory, so both that and an empty
		// listing return at once.
		if (files == null || files.length <= 0) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}

	}

}
