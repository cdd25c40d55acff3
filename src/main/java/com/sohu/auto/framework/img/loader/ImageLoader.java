package com.sohu.auto.framework.img.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.sohu.auto.framework.img.cache.ImageCache;
import com.sohu.auto.framework.utils.Md5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器
 * 
 * Shows an image from the memory cache, else from its file under cacheDir/group while the expiry
 * policy keeps it, else from the network, saving the file. The view shows the placeholder until
 * then; a view that has been given another url meanwhile (a recycled list row) is left alone.
 */
public final class ImageLoader {
	private final File cacheDir;
	private final ImageCache imageCache;
	private final ExpiryPolicy expiryPolicy;
	/**
	 * Size limit of each group's directory in bytes; the oldest files are deleted beyond it.
	 */
	private final long maxCacheBytes;
	private final Drawable placeholder;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<ImageView, String> pending = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * @param cacheSize
	 *            size limit of the file cache in MB
	 */
	public ImageLoader(File cacheDir, ImageCache imageCache, ExpiryPolicy expiryPolicy, int cacheSize,
			Drawable placeholder) {
		this.cacheDir = cacheDir;
		this.imageCache = imageCache;
		this.expiryPolicy = expiryPolicy;
		this.maxCacheBytes = cacheSize * 1024L * 1024L;
		this.placeholder = placeholder;
	}

	/**
	 * @param group
	 *            name of the cache directory the file goes in
	 */
	public void displayImage(final ImageView imageView, final String url, final String group) {
		if (url == null || url.length() == 0) {
			pending.remove(imageView);
			imageView.setImageDrawable(placeholder);
			return;
		}
		Bitmap bitmap = imageCache.get(url);
		if (bitmap != null) {
			pending.remove(imageView);
			imageView.setImageBitmap(bitmap);
			return;
		}
		pending.put(imageView, url);
		imageView.setImageDrawable(placeholder);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(url, new File(cacheDir, group));
				if (loaded == null) {
					return;
				}
				imageCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(pending.get(imageView))) {
							pending.remove(imageView);
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, File dir) {
		File file = new File(dir, new Md5().digest(url));
		if (file.exists() && !expiryPolicy.isExpired(file)) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				return bitmap;
			}
		}
		try {
			dir.mkdirs();
			InputStream in = new URL(url).openStream();
			OutputStream out;
			try {
				out = new FileOutputStream(file);
			} catch (IOException e) {
				in.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			trim(dir);
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Deletes the least recently written files until the directory fits in maxCacheBytes.
	 */
	private synchronized void trim(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length - 1 && total > maxCacheBytes; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
