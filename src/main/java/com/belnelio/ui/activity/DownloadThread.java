/*
 * Background thread that downloads a URL into a file made by CommonUtils.createDownloadFile and
 * keeps that file as the activity's apkFile. It reports to the activity's handler with three
 * messages: 123 carries the percent done, 124 carries the file once the stream ends, and 125
 * follows a malformed URL or an I/O error. The thread reads and writes the activity's
 * downloadProgress field to throttle how often progress is reported.
 */
package com.belnelio.ui.activity;

import android.os.Message;

import com.belnelio.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {

	final BaseActivity activity;

	DownloadThread(BaseActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	private final String url;

	@Override
	public void run() {
		URL url2;
		try {
			url2 = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) url2
					.openConnection();
			final long contentLength = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			if (inputStream != null) {
				activity.apkFile = CommonUtils.createDownloadFile(url);
				BufferedInputStream bis = new BufferedInputStream(inputStream);
				FileOutputStream fos = new FileOutputStream(activity.apkFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
				byte[] bytes = new byte[1024];
				long count = 0L;
				int downNum;
				int progress;
				while ((downNum = bis.read(bytes)) != -1) {
					bos.write(bytes, 0, downNum);
					count += downNum;
					// Percent of contentLength read so far. For example, 30720 of 102400 bytes
					// gives 30.
					progress = (int) ((count / (double) contentLength) * 100);
					// report progress only in steps of at least 2 percent
					if ((progress - activity.downloadProgress) >= 2) {
						activity.downloadProgress = progress;
						Message message = activity.handler.obtainMessage(
								123, progress);
						activity.handler.sendMessage(message);
					}
				}
				} finally {
					// Closes the streams and the connection even when a read or write throws. The
					// IOException still reaches the catch below.
					CommonUtils.closeStreams(bos, fos, inputStream, bis, connection);
				}
			}
			// This is also sent when inputStream was null, carrying whatever apkFile already held.
			Message message = activity.handler.obtainMessage(
					124, activity.apkFile);
			activity.handler.sendMessage(message);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(125);
		} catch (IOException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(125);
		}
	}
}
