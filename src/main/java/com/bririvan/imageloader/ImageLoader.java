/*
 * Singleton entry point that shows a url's image in an ImageView. display serves a memory-cache
 * hit at once; otherwise it binds a new ImageLoadTask to the view through a LoadingDrawable and
 * runs it on a thread pool, cancelling an earlier task for a different url. init must come first
 * for context, and addConfig must run before display: it picks the disk directory, stores the
 * config under a key, and sets up ImageCache and the loading placeholder. setRunning stops work or
 * restarts it from a stored config.
 */
package com.bririvan.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bririvan.life.util.CommonUtils;
import com.umeng.a.a_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum ImageLoader {

	INSTANCE;

	volatile boolean running = true;
	volatile boolean networkEnabled = true;
	/**
	 * Created when the enum is first initialised, so it posts to that thread's looper.
	 */
	Handler handler = new Handler();
	ImageCache imageCache = ImageCache.getInstance();
	static Context context;
	/**
	 * Two workers, so at most two tasks run at once; setRunning may swap in a one-thread pool.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	private ImageDisplayer displayer = new HandlerDisplayer(this);
	/**
	 * Configs are keyed by the string passed to addConfig; setRunning looks them up with its url
	 * argument.
	 */
	private HashMap configs;
	private Bitmap loadingBitmap;

	private ImageConfig getConfig(String url) {
		return (ImageConfig) configs.get(url);
	}

	public static ImageLoader init(Context appContext) {
		context = appContext;
		return INSTANCE;
	}

	public static ImageLoadTask getTask(ImageView imageView) {
		// The task is found only through the view's current LoadingDrawable; any other drawable,
		// or a task already collected, gives null.
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof LoadingDrawable) {
				LoadingDrawable webDrawable = (LoadingDrawable) drawable;
				return webDrawable.getTask();
			}
		}
		return null;
	}

	private void loadLoadingBitmap(int bitmapResId) {
		// Resource id 0 means no placeholder; an OutOfMemoryError while decoding also leaves it
		// null.
		if (bitmapResId == 0) {
			loadingBitmap = null;
		} else {
			try {
				loadingBitmap = BitmapFactory.decodeResource(
						context.getResources(), bitmapResId);
			} catch (OutOfMemoryError o) {
				loadingBitmap = null;
			}
		}
	}

	// Returns the cached file for the url, downloading it first if it is not on disk yet.
	static File downloadFile(String url) throws IOException {
		// Building a DiskCache here repeats create's space check, which can empty the directory
		// before this download.
		DiskCache cache = DiskCache.create();
		File file = new File(cache.getPath(url));
		if (cache.contains(url)) {
			return file;
		}
		HttpURLConnection conn = null;
		BufferedOutputStream bos = null;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			System.setProperty("http.keepAlive", "false");
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// A read timeout of 10 s and a connect timeout of 5 s; either one surfaces as an
			// IOException.
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(5000);
			BufferedInputStream bis = new BufferedInputStream(
					conn.getInputStream(), 8192);
			bos = new BufferedOutputStream(new FileOutputStream(file), 8192);
			int read;
			// Copies one byte at a time through the 8 KiB buffers.
			while ((read = bis.read()) != -1) {
				bos.write(read);
			}
			file.setLastModified(System.currentTimeMillis());
			return file;
		} catch (IOException e) {
			// Removes the partial file so a later contains check does not treat it as a finished
			// download, then rethrows.
			file.delete();
			a_2.a(context, "ImageWorker：" + e.getMessage());
			throw e;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		}
	}

	public final ImageCache getImageCache() {
		return imageCache;
	}

	public final void display(String url, ImageView imageView) {
		Bitmap bitmap = this.imageCache.getFromMemory(url);
		if (bitmap != null && !bitmap.isRecycled()) {
			this.displayer.display(imageView, bitmap);
		} else {
			// This ends true when a new task is needed: no task is bound, or the bound one is for
			// another url.
			boolean isCancled = true;

			// A pending task for the same url is left running; any other is cancelled.
			ImageLoadTask task = getTask(imageView);
			if (task != null) {

				String bindedUrl = task.getUrl();
				if (!TextUtils.isEmpty(bindedUrl) && bindedUrl.equals(url)) {
					isCancled = false;
				} else {
					task.cancel();
					isCancled = true;
				}

			} else {
				isCancled = true;
			}
			if (isCancled) {
				ImageLoadTask worker = new ImageLoadTask(this, url, imageView,
						displayer);

				// Clearing the old drawable's callback stops it invalidating this view.
				Drawable currentDrawable = imageView.getDrawable();
				if (currentDrawable != null) {
					currentDrawable.setCallback(null);
				}
				LoadingDrawable loadingDrawable = new LoadingDrawable(this,
						context.getResources(), loadingBitmap, worker);
				// The placeholder shows with 20 dp padding, centred inside; ShowBitmapTask resets
				// the padding to 0 and uses CENTER_CROP for the final image.
				imageView.setPadding(CommonUtils.dpToPx(context,20.0F),
						CommonUtils.dpToPx(context,20.0F),
						CommonUtils.dpToPx(context,20.0F),
						CommonUtils.dpToPx(context,20.0F));
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setImageDrawable(loadingDrawable);

				// While the pool is shut down, the new task is bound to the view but not executed.
				if (!executor.isTerminated() && !executor.isShutdown())
					executor.execute(worker);
			}
		}
	}

	public final void addConfig(String key, ImageConfig config) {
		// Sets the static name that DiskCache.create reads, so the last config added decides it
		// for every cache.
		if (config.useExternalStorage) {
			DiskCache.cacheDirName = "coolgagalife";
		} else {
			DiskCache.cacheDirName = context.getCacheDir().getAbsolutePath();
		}
		if (configs == null) {
			configs = new HashMap();
		}
		configs.put(key, config);
		// networkEnabled, the ImageCache settings and the placeholder all follow the most recently
		// added config.
		this.networkEnabled = config.networkEnabled;
		this.imageCache.init(config);
		this.loadLoadingBitmap(config.loadingResId);
	}

	public final void setRunning(String url, boolean isRunning) {
		this.running = isRunning;
		// Stopping clears memory and shuts the pool down; queued tasks still run but fail their
		// running checks and do nothing.
		if (!isRunning) {
			this.imageCache.clearMemory();
			this.executor.shutdown();
		} else {
			// On restart, a shut-down pool is replaced by a one-thread pool, and a live pool is
			// kept.
			synchronized (this.executor) {
				if (!(executor.isTerminated() || executor.isShutdown())) {
				} else {
					executor = null;
					executor = Executors.newFixedThreadPool(1);
				}
			}
			// url must be a key already passed to addConfig, since its config is read here three
			// times.
			this.imageCache.init(this.getConfig(url));
			this.networkEnabled = this.getConfig(url).networkEnabled;
			this.loadLoadingBitmap(this.getConfig(url).loadingResId);
		}

	}

}
