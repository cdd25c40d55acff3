/*
 * Sends a byte-array request body through a ProgressOutputStream so that the written bytes are
 * counted. Each writeTo call wraps the target stream in a new counter, so the count restarts at
 * zero on every send.
 */
package com.sohu.auto.framework.network;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;

public final class ProgressByteArrayEntity extends ByteArrayEntity
{
	private final ProgressListener	progressListener;

	public ProgressByteArrayEntity(byte[] b, ProgressListener progressListener)
	{
		super(b);
		this.progressListener = progressListener;
	}

	@Override
	public final void writeTo(final OutputStream outstream) throws IOException
	{
		super.writeTo(new ProgressOutputStream(outstream, this.progressListener));
	}
}
