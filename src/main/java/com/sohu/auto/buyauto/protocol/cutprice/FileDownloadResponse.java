/*
 * Streams a response body into the file at filePath or, when filePath is null, into an in-memory
 * buffer, calling the listener's onTaskProgress with byte counts along the way. parseText,
 * getContentLength and getRawBody return null or 0, so parse is where the data is handled.
 */
package com.sohu.auto.buyauto.protocol.cutprice;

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

public final class FileDownloadResponse implements Response {

	private String filePath;
	private InputStream input = null;
	private ByteArrayOutputStream buffer;
	private FileOutputStream fileOutput;

	public FileDownloadResponse(String filePath) {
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
		// Stores the caller's size hint on the request as its content length. A value of -1 is
		// treated below as an unknown size.
		request.contentLength = bufferSize;
		synchronized (this) {
			if (filePath != null) {
				// createNewFile makes an empty file if none exists. The parent directory must
				// already exist, or an IOException is thrown.
				new File(filePath).createNewFile();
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
				// Progress is reported in batches of at least 100 bytes. Reads of 60, 60 and 30
				// bytes report 120 after the second read, then the remaining 30 once the loop
				// ends.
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
}
