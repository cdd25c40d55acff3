/*
 * Singleton that checks for app updates and installs them. checkUpdateWithCallback records the
 * context, mode and listeners, notes whether external storage is mounted and posts message 4 to
 * request the latest version. The manager then serves as every callback of the download request:
 * onTaskProgress turns accumulated bytes into a percentage, onTaskEnd saves the bytes as
 * buyauto.apk and opens the package installer, and an error in onFinished shows an alert. Its
 * package-private fields are state shared with the handler callback and the click listeners, and
 * UI changes go through handler messages.
 */
package com.sohu.auto.buyauto.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.sohu.auto.buyauto.modules.base.dialog.CustomProgressDialog;
import com.sohu.auto.buyauto.modules.base.dialog.CustomUpdateDialog;
import com.sohu.auto.buyauto.protocol.appstats.RawResponse;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;
import com.sohu.auto.framework.network.RequestManager;
import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.ResultListener;
import com.sohu.auto.framework.network.TaskCallback;
import com.sohu.auto.framework.network.TaskListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class UpdateManager
        implements
        TaskCallback,
        TaskListener,
        ResultListener {
    private static UpdateManager instance = null;
    /**
     * Last task seen in onTaskProgress; cancelRequest cancels it.
     */
    private RequestTask pendingRequest;

    Context context;

    /**
     * True for background checks; false makes no-update results and failed checks visible to the
     * user.
     */
    boolean autoUpdate = true;

    SkipCallback listener;
    CheckCallback callback;

    CustomUpdateDialog updateDialog;
    CustomProgressDialog progressDialog;

    boolean sdCardMounted;

    String versionDesc;
    String updateContent;
    String downloadUrl;
    /**
     * Running byte total, reset by DownloadClickListener before each download.
     */
    int downloadedBytes;

    boolean mustUpdate = false;

    /**
     * Handler(Callback) binds to the constructing thread's looper, so the first getInstance call
     * needs a thread with a looper, such as the main thread.
     */
    Handler handler = new Handler(new UpdateHandlerCallback(this));

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null)
            createInstance();

        return instance;
    }

    /**
     * Deletes any old file, creates a new one and writes all bytes; returns true only after the
     * write, flush and close succeed.
     */
    private static boolean writeToExternalStorage(byte[] data, String filename) {
        boolean result = false;

        File dataFile = new File(Environment.getExternalStorageDirectory()
                + "/" + filename);
        if (dataFile.exists())
            dataFile.delete();

        try {
            dataFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dataFile);
            out.write(data);
            out.flush();
            out.close();

            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public final void checkUpdate(Context context, boolean autoUpdate,
            SkipCallback listener) {
        checkUpdateWithCallback(context, autoUpdate, listener, null);
    }

    public final void checkUpdateWithCallback(Context context,
            boolean autoUpdate, SkipCallback listener, CheckCallback callback) {
        this.context = context;
        this.autoUpdate = autoUpdate;
        this.listener = listener;

        sdCardMounted = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);

        handler.sendEmptyMessage(4);

        this.callback = callback;
    }

    @Override
    public final void onTaskEnd(RequestTask task) {

    }

    @Override
    public final void onTaskStart(DownloadRequest request, RequestTask task) {

    }

    @Override
    public final void onTaskProgress(DownloadRequest request, RequestTask task,
            int size) {
        pendingRequest = task;

        downloadedBytes += size;
        // Widened to long before multiplying so large sizes don't overflow int; for example,
        // 3,000,000 of 6,000,000 bytes gives 300,000,000 / 6,000,000 = 50.
        int progress = (int) ((long) downloadedBytes * 100 / request.contentLength);

        if (progressDialog != null)
            progressDialog.setProgress(progress);
    }

    @Override
    public final void onTaskEnd(Response response) {
        byte[] payload = ((RawResponse) response).getBytes();
        // If saving fails, the progress dialog is closed and no installer starts.
        if (!UpdateManager.writeToExternalStorage(payload, "buyauto.apk")) {
            handler.sendEmptyMessage(6);
            return;
        }

        handler.sendEmptyMessage(6);

        String path = Environment.getExternalStorageDirectory()
                + "/buyauto.apk";

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");

        context.startActivity(intent);

        // For a mandatory update, the skip listener is told once the installer has been started.
        if (mustUpdate && listener != null) {
            listener.onSkipped();
        }
    }

    @Override
    public final void onFinished(ErrorResponse error, RequestTask task) {
        if (error != null) {
            // The error text travels in msg.obj to message 0's alert; message 6 then closes the
            // progress dialog.
            Message msg = handler.obtainMessage(0, error.getMessage());
            handler.sendMessage(msg);
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public final void onPaused() {

    }

    @Override
    public final void onResumed() {

    }

    /**
     * Called by the optional download's cancel button; it does nothing until progress has reported
     * a task.
     */
    public final void cancelRequest() {
        if (pendingRequest != null) {
            RequestManager.getInstance().cancel(pendingRequest);
            pendingRequest = null;
        }
    }

    /**
     * Synchronized with a second null check so that racing first calls create only one instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
    }
}
