/*
 * Downloads one URL into a directory on a background thread and reports to a DownloadListener.
 * start() spawns a thread that runs run(). run() checks the cancel flag and external storage, then
 * download() streams the response into a file named after the URL's last path segment. Progress is
 * reported only when the whole percentage rises. The cancel flag is static and only ever set to
 * true, so one cancel() stops every instance for the rest of the process.
 */
package com.belnelio.download;
import com.belnelio.util.CommonUtils;

import android.content.Context;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadHelper implements Runnable {
	public static final int APK_NOTIFITICATION = 112233;

	public static final int TYPE_LIB = 1; // so库
	public static final int TYPE_ZIP = 2; // 压缩文件
	public static final int TYPE_APK = 3; // apk文件

	private int down_persent = 0; // 当前下载的进度
	private Context cxt;
	private String mUrl; // 下载地址
	private String mpath; // 保存目录
	/**
	 * Shared by all instances; once cancel() sets it, every later run() returns immediately and
	 * any running loop stops at its next chunk.
	 */
	private static boolean isCancel = false; // 控制下载进程
	private int mdownType;
	private int mLength; // 下载的总大小
	private DownloadListener listener; // 下载回调接口

	public String getMpath() {
		return mpath;
	}

	public void setMpath(String mpath) {
		this.mpath = mpath;
	}

	public DownloadHelper(Context cxt, DownloadListener listener, String Url,
			String path) {
		this.cxt = cxt;
		this.listener = listener;
		this.mUrl = Url;
		this.mpath = path;
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	// 执行下载动作
	public void start() {
		new Thread(this).start();
	}

	public static void cancel() {
		isCancel = true;
	}

	public int getMdownType() {
		return mdownType;
	}

	public void setMdownType(int mdownType) {
		this.mdownType = mdownType;
	}

	@Override
	public void run() {
		if (!isCancel) {
			// Missing storage is reported with code 0, while the other failures pass the download
			// type instead.
			if (!CommonUtils.isExternalStorageMounted()) {// sd卡不存在
				if (listener != null) {
					listener.fail(0); // sd卡不存在
				}
			} else {
				if (listener != null) {
					listener.start(mdownType); // 开启下载
				}
				download();

			}
		}
	}

	public void download() {
		if (mUrl == null) {
			listener.fail(mdownType);
			return;
		}
		if (mpath == null) {
			listener.fail(mdownType);
			return;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			URL url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(20000);
			// When the server sends no length this is -1, so every percentage comes out negative
			// and no progress callback fires.
			mLength = conn.getContentLength();
			is = conn.getInputStream();
			int count = 0;
			if (is != null) {
				// 不判断本地有没有相同的文件，直接进行下载
				File file = new File(mpath);
				// mkdir creates only the last directory level, so the parent of mpath must already
				// exist.
				if (!file.exists() && !file.isDirectory()) {
					file.mkdir();
				}

				File temp = new File(mpath, "/"
						+ mUrl.substring(mUrl.lastIndexOf("/") + 1));
				if (temp.exists()) {
					temp.delete();
				}
				temp.createNewFile();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(temp);
				bos = new BufferedOutputStream(fos);

				byte[] buf = new byte[1024 * 10];
				int len = 0;
				while ((len = bis.read(buf)) != -1) {
					
					if(isCancel) 
						break;
					
					bos.write(buf, 0, len);
					count += len;
					// With mLength 200000 and count 10240, this gives 5; sizes go to the listener
					// in KiB by integer division (195 and 10).
					int precent = (int) ((double) count / mLength * 100); // 下载比例
					if (precent - down_persent > 0) {
						down_persent = precent;
						listener.progress(this.mdownType,
								mLength / 1024,
								count / 1024, this.mUrl);
					}
					// Reading stops once 100% is reached, even if the stream has more bytes.
					if (down_persent >= 100) {
						break;
					}
				}
				CommonUtils.closeStreams(bos, fos, is, bis, conn);
				// A cancelled download reports neither complete nor cancel and leaves the partial
				// file on disk.
				if (!isCancel) {
					listener.complete(this.mUrl, this.mdownType);
				}
				return;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.fail(mdownType);
		} catch (IOException e) {
			// Each stream is closed on its own, so one failing close does not skip the others.
			e.printStackTrace();
			closeQuietly(bos);
			closeQuietly(fos);
			closeQuietly(bis);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
			listener.fail(mdownType);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * fail gets 0 for missing storage or the download type otherwise; this class never calls
	 * cancel.
	 */
	public interface DownloadListener {
		public void start(int type); // 开始下载

		public void progress(int type, int fileSize, int downSize, String url); // 下载进度

		public void complete(String fileUrl, int type); // 下载完成

		public void fail(int code); // 下载失败

		public void cancel(int type); // 取消下载
	}



}
