package com.sohu.auto.buyauto.task;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.auto.buyauto.modules.base.components.PendingImageRegistry;
import com.sohu.auto.buyauto.protocol.download.SimpleDownloadRequest;
import com.sohu.auto.buyauto.protocol.download.DownloadResponse;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.RequestResult;
import com.sohu.auto.framework.utils.FileUtil;

/**
 * 图片加载
 */
public final class ImageDownloadTask extends CustomAsyncTask<Object, Integer, Bitmap> implements TaskListener {

	private int progress = 0;
	private String url;
	private ImageView imageView = null;  // The image view which the downloaded bitamp will set to.
	View progressView;  // The progress view which contains a percentage view, and will be hidden after download completed.
	private BitmapLoadedListener callback;  // Callback when the bitmap was loaded.
	private String cachePath;
	/**
	 * A Handler built in a field initializer binds to the constructing thread's Looper. Construct
	 * the task on the UI thread.
	 */
	private Handler progressHandler = new Handler(new ProgressCallback(this));

	/**
	 * Static synchronized, so checks and submissions run one caller at a time. The URL is
	 * registered here before the task is submitted, so the check also sees downloads not yet started.
	 */
	public synchronized static void download(String url, String cachePath, ImageView imageView, ViewGroup progressView,  BitmapLoadedListener callback) {
		if (PendingImageRegistry.isPending(url)) {
			return;
		}

		// Removed again on an error response, on any Throwable, and in onPostExecute.
		PendingImageRegistry.add(url);

		ImageDownloadTask task = new ImageDownloadTask();
		// Params: [0] url, [1] CompressFormat, [2] ImageView, [3] progress view, [4] callback, [5]
		// cache path.
		task.execute(url, CompressFormat.JPEG, imageView, progressView, callback, cachePath);
	}

	private Bitmap loadBitmap(Object... params) {
		progress = 0;
		progressView = (View) params[3];
		callback = (BitmapLoadedListener) params[4];
		cachePath = (String) params[5];

		Bitmap bm = null;
		CompressFormat cf = CompressFormat.JPEG;

		this.url = (String) params[0];
		
		imageView = (ImageView) params[2];

		try {
			if (cachePath != null) {
				// 先从已经缓存的文件系统读取
				bm = FileUtil.readBitmap(cachePath);
			}

			if (bm == null) {
				// 文件系统缓存不存在，从网络去读(送出下载请求)
				SimpleDownloadRequest downloadRequest = new SimpleDownloadRequest((String) params[0]);
				// Passing this as listener routes byte counts to onTaskProgress. The result is
				// used right away.
				RequestResult requestResult = RequestManager.getInstance().sendRequest(downloadRequest, this);
				if (requestResult instanceof ErrorResponse) {
					String message = "baseResponse : " + ((ErrorResponse)requestResult).getMessage();
					System.out.println(message);
					PendingImageRegistry.remove(this.url);
				} else {
					DownloadResponse dataResponse = (DownloadResponse) requestResult;
					byte[] bytes = dataResponse.getBytes();
					bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					// When the response has a file path, the decoded file replaces the bitmap
					// built from the bytes.
					if (dataResponse.getFilePath() != null) {
						bm = BitmapFactory.decodeFile(dataResponse.getFilePath());
					}
					if (bm != null && cachePath != null) {
						// download() always passes six params, so this branch is skipped there and
						// JPEG is used.
						if (params.length == 5 && params[1] != null) {
							cf = (CompressFormat) params[1];
						}
						FileUtil.saveBitmap(bm, cachePath, cf);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			PendingImageRegistry.remove(this.url);
			// The gc call is only a hint after an OutOfMemoryError. The method still returns null.
			if (e instanceof OutOfMemoryError) {
				System.gc();
			}
		}

		return bm;
	}

	@Override
	protected final Bitmap doInBackground(Object... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		PendingImageRegistry.remove(this.url);
		if (result != null) {
			// The view is made visible only when a bitmap arrived.
			this.imageView.setVisibility(View.VISIBLE);
			if (this.callback != null) {
				this.callback.onBitmapLoaded(result);
			} else {
				this.imageView.setImageBitmap(result);
			}
		}
		// The progress view is hidden whether or not loading succeeded.
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onTaskStart(DownloadRequest request, RequestTask task) {
	}

	@Override
	public final void onTaskProgress(DownloadRequest request, RequestTask task, int addedSize) {
		// No percentage is sent while contentLength is -1.
		if (this.progressView != null && request.contentLength != -1) {
			this.progress += addedSize;
			// For example, progress 250 of contentLength 1000 gives 25. The product is a long, so
			// it does not wrap past 21,474,836 bytes.
			int percent = (int) ((long) this.progress * 100 / request.contentLength);
			// Runs on the network thread, so the handler carries the update to the thread that
			// built it.
			progressHandler.sendMessage(progressHandler.obtainMessage(0, percent));
		}
	}

	@Override
	public final void onTaskEnd(RequestTask task) {
	}

	@Override
	public final void onPaused() {
	}

	@Override
	public final void onResumed() {
	}

}
