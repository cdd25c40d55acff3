/*
 * Loads a bitmap for an image view, first from a cache file and then from a URL stream, and writes
 * network results back to the cache file. Params are positional: 0 is the cache path (may be
 * null), 1 is the URL, 2 is the ImageView, 4 selects PNG when non-null, and 5 is an optional
 * BitmapReadyListener. onPostExecute notifies the finish listener, then gives the bitmap to the
 * ready listener or sets it on the view.
 */
package com.sohu.auto.buyauto.task;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sohu.auto.framework.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * ImageLoadAsyn
 */
public final class ImageLoadTask extends CustomAsyncTask<Object, Integer, Bitmap> {

	private ImageView imageView = null;
	private OnFinishListener completeListener;
	private BitmapReadyListener bitmapListener;

	/**
	 * 设置加载图片完成后回调函数
	 */
	public final ImageLoadTask setOnCompleteListener(OnFinishListener listener) {
		// Returns this so the call can be chained before execute.
		completeListener = listener;
		return this;
	}

	private Bitmap loadBitmap(Object... params) {
		Bitmap bm = null;
		CompressFormat cf = CompressFormat.JPEG;
		String savePath = null;
		if (params[0] != null) {
			savePath = (String) params[0];
		}

		imageView = (ImageView) params[2];

		// PNG is chosen only with exactly five params, so a call that passes a listener always
		// saves as JPEG.
		if (params.length >= 6) {
			bitmapListener = (BitmapReadyListener) params[5];
		}

		// Every failure is printed and swallowed, leaving bm null or holding the cached bitmap.
		try {
			if (savePath != null) {
				// 先从已经缓存的文件系统读取
				bm = FileUtil.readBitmap(savePath);
			}

			if (bm == null) {
				// 文件系统缓存不存在，从网络去读
				URL url = new URL((String) params[1]);
				InputStream in = url.openStream();
				try {
					bm = BitmapFactory.decodeStream(in);
				} finally {
					// The stream is closed even when decoding throws.
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (bm != null && savePath != null) {
					if (params.length == 5 && params[4] != null) {
						cf = CompressFormat.PNG;
					}
					FileUtil.saveBitmap(bm, savePath, cf);
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return bm;
	}

	@Override
	protected final Bitmap doInBackground(Object... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		// The finish listener runs even when no bitmap loaded, before the view is touched.
		if (this.completeListener != null) {
			this.completeListener.onFinished();
		}
		if (result != null) {
			if (bitmapListener != null) {
				bitmapListener.onBitmapReady(imageView, result);
			} else {
				this.imageView.setImageBitmap(result);
			}
		}
	}

}
