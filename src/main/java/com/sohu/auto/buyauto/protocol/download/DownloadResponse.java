/*
 * Reads a response body into the file at filePath or, when filePath is null, into an in-memory
 * buffer, reporting progress through the listener. After parse, getBytes returns the buffered
 * bytes and getFilePath returns the path if that file exists. FileOutputStream creates or
 * truncates the file itself, so no createNewFile step comes first.
 */
package com.sohu.auto.buyauto.protocol.download;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadResponse implements Response {

	private String filePath;
	private InputStream input = null;
	private ByteArrayOutputStream buffer;
	private FileOutputStream fileOutput;

	public DownloadResponse(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public ErrorResponse parseText(String text, int contentLength) {
		return null;
	}

	@Override
	public ErrorResponse parse(RequestTask task, DownloadRequest request,
			InputStream input, int bufferSize, TaskListener listener)
			throws IOException {
		this.input = input;
		// Stores the caller's size hint on the request as its content length. -1 means unknown,
		// and then the buffer starts at its default size.
		request.contentLength = bufferSize;
		synchronized (this) {
			if (filePath != null) {
				fileOutput = new FileOutputStream(filePath);
			} else {
				if (bufferSize != -1) {
					buffer = new ByteArrayOutputStream(bufferSize);
				} else {
					buffer = new ByteArrayOutputStream();
				}
			}
			try {
			byte[] chunk = new byte[100];
			int increase = 0;
			int count = 0;
			while ((count = input.read(chunk)) != -1) {
				if(filePath != null){
					fileOutput.write(chunk, 0, count);
				}else{
					buffer.write(chunk, 0, count);
				}
				increase += count;
				// Progress is reported in batches of at least 100 bytes. Reads of 100 and 40 bytes
				// report 100 at once, then 40 after the stream ends.
				if (increase >= 100 && listener != null) {
					listener.onTaskProgress(request, task, increase);
					increase = 0;
				}
			}
			if (increase != 0 && listener != null) {
				listener.onTaskProgress(request, task, increase);
			}
			} finally {
			// Only the file stream is closed here; the input stream is not.
			if (fileOutput != null) {
				fileOutput.close();
			}
			}
		}
		return null;
	}

	@Override
	public int getContentLength() {
		return 0;
	}

	@Override
	public String getRawBody() {
		return null;
	}

	/**
	 * Get bytes from response, you must call this method after executing this
	 * response.
	 */
	public byte[] getBytes() {
		// buffer is set only when parse runs without a file path. In file mode, or before parse,
		// this always throws.
		if (buffer == null) {
			throw new IllegalStateException(
					"you can't call this method until getting response!");
		}
		return buffer.toByteArray();
	}

	public String getFilePath() {
		// Returns null when no path was set or the file is not on disk.
		if (filePath != null && (new File(filePath)).exists()) {
			return filePath;
		} else {
			return null;
		}
	}
}
