/*
 * Reads a response body into memory as bytes: parse copies the stream into buffer while reporting
 * progress, and getBytes hands out a copy afterwards, so parse must run first.
 */
package com.sohu.auto.buyauto.protocol.appstats;

import com.sohu.auto.framework.network.RequestTask;
import com.sohu.auto.framework.network.TaskListener;
import com.sohu.auto.framework.protocol.DownloadRequest;
import com.sohu.auto.framework.protocol.ErrorResponse;
import com.sohu.auto.framework.protocol.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the whole response body in memory. getRawBody and getContentLength always give null and 0.
 */
public final class RawResponse implements Response {

	private ByteArrayOutputStream buffer;
	private InputStream stream = null;

	public RawResponse() {
	}

	@Override
	public final String getRawBody() {
		return null;
	}

	@Override
	public final int getContentLength() {

		return 0;
	}

	@Override
	public final ErrorResponse parse(RequestTask requestTask, DownloadRequest request,
			InputStream inputStream, int contentLength, TaskListener taskListener)
			throws IOException {
		this.stream = inputStream;
		int unreported = 0;
		request.contentLength = contentLength;
		synchronized (this) {
			// The buffer starts at contentLength bytes, and a negative length makes
			// ByteArrayOutputStream throw; the loop below takes one byte per read call.
			buffer = new ByteArrayOutputStream(contentLength);
			int nextByte = inputStream.read();
			for (; nextByte != -1; nextByte = inputStream.read()) {
				buffer.write(nextByte);
				unreported++;
				// 每读取100字节通知一次进度
				if (unreported == 100) {
					if (taskListener != null) {
						// Progress is reported in steps of 100 bytes, then the remainder, e.g. 250
						// bytes gives 100, 100, 50; an empty body gives no calls.
						taskListener.onTaskProgress(request, requestTask, unreported);
					}
					unreported = 0;
				}
			}

			if (unreported != 0 && taskListener != null) {
				taskListener.onTaskProgress(request, requestTask, unreported);
			}
		}
		return null;
	}

	public final byte[] getBytes() {
		// buffer is only created by parse, so calling this first throws.
		if (buffer == null) {
			throw new IllegalStateException(
					"you can't call this method until getting response!");
		}
		// Each call returns a new copy of the whole body.
		return buffer.toByteArray();
	}

	@Override
	public final ErrorResponse parseText(String text,
			int contentLength) {
		return null;
	}

}
