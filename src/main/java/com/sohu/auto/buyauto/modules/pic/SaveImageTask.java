/*
 * Copies the cached file of the picture now shown in the pager into the "image" cache directory
 * given by ToastUtil, keeping the file name, and reports success or failure in a toast. The toast
 * goes through runOnUiThread because the copy runs on the task queue.
 */
package com.sohu.auto.buyauto.modules.pic;

import com.sohu.auto.buyauto.util.ToastUtil;
import com.sohu.auto.framework.utils.FileUtil;

import java.io.File;

final class SaveImageTask implements Runnable {
    final PicsDetailActivity activity;

    SaveImageTask(PicsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The position is read when the task runs, not when the download button was clicked.
        String from = activity.bigPicAdapter.getCachePath(activity.currentPosition);
        String[] segments = from.split("/");
        // The file name is the last "/" segment, so "a/b/c.jpg" gives "c.jpg".
        String fileName = segments[segments.length - 1];
        String toFileName = ToastUtil.getCacheDirPath("image") + fileName;
        // The whole message is built before it is posted, so the UI-thread Runnable only shows the
        // text.
        final String message = "文件" + toFileName
                + (FileUtil.copyFile(new File(from), toFileName) ? "下载成功" : "下载失败");
        // TaskQueue's thread has no Looper, so the toast is shown from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity.context, message);
            }
        });

    }
}
