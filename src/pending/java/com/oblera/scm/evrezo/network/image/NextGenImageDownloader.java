/*
 * Fetches network images for Universal Image Loader and logs each transfer with ConnectivityInfo.
 * A log starts before connecting and ends with 0 if connecting or opening the stream fails.
 * Otherwise the returned stream ends it, with the bytes counted, when the stream is closed.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.oblera.scm.evrezo.utils.connection.ConnectivityInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class NextGenImageDownloader extends BaseImageDownloader {

	public NextGenImageDownloader(Context context) {
		super(context);
	}

	public NextGenImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {

		ConnectivityInfo.getInstance().startLogTransfer();

		HttpURLConnection conn;
		try {
			conn = createConnection(imageUri, extra);

			int redirectCount = 0;
			// Follows 3xx responses through their Location header at most five times. For example,
			// 301 then 302 then 200 makes two extra connections; after five redirects, the sixth
			// connection is used whatever its code.
			while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
				conn = createConnection(conn.getHeaderField("Location"), extra);
				redirectCount++;
			}
		} catch (IOException e) {
			ConnectivityInfo.getInstance().finishLogTransfer(0);
			throw e;
		}

		InputStream imageStream;
		try {
			imageStream = conn.getInputStream();
		} catch (IOException e) {
			ConnectivityInfo.getInstance().finishLogTransfer(0);
			// The error body is drained and closed before the exception is passed on.
			IoUtils.readAndCloseStream(conn.getErrorStream());
			throw e;
		}
		int contentLength = conn.getContentLength();
		// getContentLength gives -1 when the length is unknown.
		return new InputStreamWCallback(new BufferedInputStream(imageStream, BUFFER_SIZE), contentLength, new InputStreamWCallback.InputStreamCallback() {

			@Override
			public void startRead() {
				// Do nothing
			}

			@Override
			public void finishRead(int finishedRead) {
				ConnectivityInfo.getInstance().finishLogTransfer(finishedRead);
			}
		});
	}
}
