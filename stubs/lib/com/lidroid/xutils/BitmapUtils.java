// Stand-in for xUtils 2 BitmapUtils (not served by any registry): loads an image URL into an ImageView.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {
	// daemon threads, so idle loaders never keep the process alive
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BitmapUtils");
			t.setDaemon(true);
			return t;
		}
	});
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 << 20) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	// the last URL asked for each view, so a late answer for a recycled row is dropped
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	private final File diskCacheDir;
	private int failedImage;

	public BitmapUtils(Context context) {
		this(context, null);
	}

	/**
	 * The context is ignored, and a null path means no disk cache at all; xUtils 2 instead falls
	 * back to a default cache folder under the app.
	 */
	public BitmapUtils(Context context, String diskCachePath) {
		diskCacheDir = diskCachePath == null ? null : new File(diskCachePath);
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void display(final ImageView view, final String uri) {
		if (view == null) {
			return;
		}
		WANTED.put(view, uri);
		Bitmap cached = uri == null ? null : CACHE.get(uri);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageDrawable(null);
		POOL.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (bitmap != null) {
							CACHE.put(uri, bitmap);
						}
						// only the view's latest request may set it (same String object)
						if (uri != WANTED.get(view)) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (failedImage != 0) {
							view.setImageResource(failedImage);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String uri) {
		try {
			File cacheFile = diskCacheDir == null ? null
					: new File(diskCacheDir, Integer.toHexString(uri.hashCode()));
			if (cacheFile != null && cacheFile.isFile()) {
				return BitmapFactory.decodeFile(cacheFile.getPath());
			}
			// Only network URLs load here; a local file path fails as a URL and gives null,
			// whereas xUtils 2 also loads files and asset paths.
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			byte[] data = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null && cacheFile != null) {
				try {
					diskCacheDir.mkdirs();
					OutputStream out = new FileOutputStream(cacheFile);
					out.write(data);
					out.close();
				} catch (Exception ignored) {
					// the image is still shown without a disk copy
				}
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
