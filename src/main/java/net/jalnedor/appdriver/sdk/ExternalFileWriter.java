/*
 * Writes bytes to a file in the AppDriver folder on external storage, named by URL-encoding the
 * given url. Returns false when storage is not mounted or an IO error occurs, and true after
 * writing.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

final class ExternalFileWriter {

	public static Boolean saveToSdCard(Context context, String url,
			byte[] bs) {
		Boolean res = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String filePath = Environment.getExternalStorageDirectory()
						+ "/AppDriver";
				url = Environment.getExternalStorageDirectory() + "/AppDriver/"
						+ URLEncoder.encode(url);
				File f = new File(filePath);
				if (!f.exists()) {
					f.mkdir();
				}
				new File(url).createNewFile();
				f.createNewFile();
				// FileOutputStream replaces any earlier contents of a file with the same name.
				FileOutputStream fos = new FileOutputStream(url);
				fos.write(bs);
				fos.close();
				res = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
}
