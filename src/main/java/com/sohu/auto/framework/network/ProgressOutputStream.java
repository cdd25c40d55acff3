/*
 * Counts the bytes passed to the wrapped stream in bytesWritten. When a listener is present, array
 * writes are split into single-byte writes so the count advances per byte. When there is none,
 * arrays go to the stream in one call and are not counted.
 */
package com.sohu.auto.framework.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream
{
	private final ProgressListener	progressListener;
	private long					bytesWritten;

	public ProgressOutputStream(final OutputStream out, final ProgressListener progressListener)
	{
		super(out);
		this.progressListener = progressListener;
		this.bytesWritten = 0;
	}

	@Override
	public final void write(int oneByte) throws IOException
	{
		this.out.write(oneByte);
		this.bytesWritten++;
	}

	@Override
	public final void write(byte[] buffer, int offset, int count) throws IOException
	{
		if (progressListener != null)
		{
			// guard from out of bounds
			if (buffer == null)
			{
				throw new NullPointerException("buffer is null");
			}
			// Comparing count with buffer.length - offset avoids the overflow that offset + count
			// could hit. A negative offset or count sets the sign bit of the OR.
			if ((offset | count) < 0 || count > buffer.length - offset)
			{
				throw new ArrayIndexOutOfBoundsException("buffer is IndexOutOfBounds");
			}

			// buffer to single-byte writes
			int byteCount = 1;
			// byteCount steps up each time the running total reaches byteCount * 10240. Starting
			// from zero, a 25000-byte write moves it from 1 to 2 at byte 10240 and to 3 at byte
			// 20480.
			for (int i = 0; i < count; i++)
			{
				out.write(buffer[offset + i]);
				bytesWritten++;
				if (bytesWritten == byteCount * 10240)
				{
					byteCount++;
				}
			}
		}
		else
		{
			out.write(buffer, offset, count);
		}
	}
}
