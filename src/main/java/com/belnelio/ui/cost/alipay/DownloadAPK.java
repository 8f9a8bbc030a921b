/*
 * Downloads one file from a URL into a directory on its own thread. It reports start, progress,
 * completion and failure to a listener, tagged with the type code set by setMdownType. The file is
 * named after the URL's last path segment and replaces any existing file of that name. cancel sets
 * a flag that is checked before starting and at each read.
 */
package com.belnelio.ui.cost.alipay;
import com.belnelio.util.CommonUtils;

import android.content.Context;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAPK implements Runnable {
	public static final int APK_NOTIFITICATION = 112233;
	/**
	 * Type codes only passed back to the listener as what; the class never branches on them.
	 */
	public static final int TYPE_LIB = 1;
	public static final int TYPE_ZIP = 2;
	public static final int TYPE_APK = 3;
	private Context cxt;
	private String mUrl;
	private DownloadListener listener;
	private int mLength;
	private String mpath;
	/**
	 * Checked before the download starts and at each read; also set internally to stop the loop
	 * once progress reaches 100.
	 */
	private boolean isCancel = false;
	/**
	 * Last percentage reported; progress fires only when the computed percentage rises above it.
	 */
	private int down_persent =0;
	private int mdownType;
	
	public String getMpath() {
		return mpath;
	}

	public void setMpath(String mpath) {
		this.mpath = mpath;
	}

	public DownloadAPK(Context cxt, DownloadListener listener, String mUrl,
			String mripath) {
		super();
		this.cxt = cxt;
		this.listener = listener;
		this.mUrl = mUrl;
		this.mpath = mripath;
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	
	public void start(){
		new Thread(this).start();
	}

	public void cancel() {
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
		// If cancelled before the thread runs, no listener callback fires at all.
		if (!isCancel) {
			if(listener!=null){
				listener.start(mdownType);
			}
			download();
		}
	}

	public void download() {
		
		// A null URL or path reports fail without opening a connection.
		if (mUrl == null) {
			listener.fail(mdownType);
		}else{
			if (mpath == null) {
				listener.fail(mdownType);
			}else{
				URL url;
				try {
					url = new URL(mUrl);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.setReadTimeout(20000);
				// getContentLength returns -1 when the server sends no length.
				mLength = conn.getContentLength();
				InputStream is = conn.getInputStream();
				if (is != null) {
				    File fileRoot = new File(mpath);
					if(!fileRoot.exists() && !fileRoot.isDirectory()){
					    fileRoot.mkdirs();
					}
					// For example, a URL ending in files/app.apk is saved as app.apk inside mpath.
					File temp = new File(mpath, "/" + mUrl.substring(mUrl.lastIndexOf("/")+1));
					if(temp.exists()){
						temp.delete();
					}
					temp.createNewFile();
					BufferedInputStream bis = new BufferedInputStream(is);
					FileOutputStream fos = new FileOutputStream(temp);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					byte[] buf = new byte[1024*10];
					int index = 0;
					int List = 0;
					try {
					while ((index = bis.read(buf)) != -1 && !isCancel) {	
						bos.write(buf, 0, index);
						List += index;
						// For example, 51200 of 102400 bytes gives 50; the division is done in
						// double so the multiplication cannot overflow int.
						int precent = (int)((double) List / mLength * 100);
						if((precent-down_persent)>0){
							down_persent = precent;
							listener.progress(mdownType, mLength/1024, List/1024, mUrl);
						}
						// Setting isCancel here makes the loop stop, so complete fires once from
						// this branch.
						if (down_persent>=100) {
							isCancel = true;
							bos.flush();
							listener.complete(mUrl,mdownType);
						}
					}	
					// With a length of -1 the percentages stay negative, so completion is reported
					// here only after the stream ends.
					if (index == -1 && mLength <= 0) {
						bos.flush();
						listener.complete(mUrl,mdownType);
					}
					} finally {
					// Runs on success and on failure alike.
					CommonUtils.closeStreams(bos, fos, is, bis, conn);
					}
				}
				} catch (MalformedURLException e) {
					e.printStackTrace();
					listener.fail(mdownType);
				} catch (IOException e) {
					e.printStackTrace();
					listener.fail(mdownType);
				}
			}
		}
	}

	public interface DownloadListener {
		public void start(int what);
		/**
		 * status and List carry the total and received sizes in KB, as passed by download.
		 */
		public void progress(int what, int status, int List, String url);
		public void complete(String url, int what);
		public void fail(int what);
		public void cancel(int what);
	}

}
