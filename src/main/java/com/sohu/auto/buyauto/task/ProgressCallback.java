/*
 * Writes the download percentage into the owner's progress view, so that 25 shows as "25%".
 * Message code 0 carries an Integer percent in obj, and nothing is shown once the progress view is
 * null.
 */
package com.sohu.auto.buyauto.task;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.sohu.auto.buyauto.R;

final class ProgressCallback implements Handler.Callback {
	final ImageDownloadTask owner;

	ProgressCallback(ImageDownloadTask imageDownloadTask) {
		owner = imageDownloadTask;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int progress = (Integer)msg.obj;
			if (owner.progressView != null) {
				TextView tv = (TextView) owner.progressView.findViewById(R.id.percentTextView);
				tv.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
