/*
 * Wraps a stream of known length and counts the bytes its read methods return. A callback gets
 * startRead from any read call made while the count is zero, and finishRead with the count after
 * close.
 */
package com.oblera.scm.evrezo.network.image;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamWCallback extends ContentLengthInputStream {

	private final InputStreamCallback callback;

	/**
	 * Array reads add only positive results, so -1 at end of stream never lowers the count.
	 */
	private int read;

	public InputStreamWCallback(InputStream stream, int length, InputStreamCallback callback) {
		super(stream, length);
		this.callback = callback;
		this.read = 0;

	}

	@Override
	public void close() throws IOException {
		super.close();
		callback.finishRead(read);
	}

	@Override
	public int read() throws IOException {
		int result = super.read();
		// The check comes after the read. If the first call returns -1 or 0, the count stays at
		// zero and the next call fires startRead again.
		if (read == 0) {
			callback.startRead();
		}
		if (result != -1) {
			read++;
		}
		return result;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int result = super.read(buffer);
		if (read == 0) {
			callback.startRead();
		}
		if (result > 0) {
			read += result;
		}
		return result;
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		int result = super.read(buffer, byteOffset, byteCount);
		if (read == 0) {
			callback.startRead();
		}
		if (result > 0) {
			read += result;
		}
		return result;
	}

	public interface InputStreamCallback {
		void startRead();

		void finishRead(int finishedRead);
	}
}
