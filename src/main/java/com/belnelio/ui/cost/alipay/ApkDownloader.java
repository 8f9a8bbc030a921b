/*
 * Downloads a file over HTTP on its own thread into savePath, naming it after the last path
 * segment of the URL. It reports start, completion or failure to the listener. start spawns the
 * thread and run does the whole transfer, so every listener callback arrives on that background
 * thread.
 */
package com.belnelio.ui.cost.alipay;

import android.content.Context;

import com.belnelio.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载apk
 * 
 */
public final class ApkDownloader implements Runnable {

	private ApkDownloadListener listener;
	
	private int contentLength;
	private String url;
	private String savePath;
	
	/**
	 * Once true, no further chunks are written. It is also set on reaching 100 percent, so the
	 * loop reports completion only once.
	 */
	private boolean cancelled = false;
	
	private int lastPercent = 0;
	
	private Context context;
	
	public ApkDownloader(Context context, ApkDownloadListener listener, String url, String savePath){
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.savePath = savePath;
	}

	public final void start() {
		Thread thread = new Thread(this);
		thread.start();
	}
	
	@Override
	public final void run() {
		if(cancelled){
			return;
		}
		
		if(listener != null){
			listener.onDownloadStart();
		}
		
		if(url == null){
			return;
		}else if(savePath == null){
			return;
		}
		
		int progress = 0;
		try {
			URL apkUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
			conn.setReadTimeout(20*1000);
			// Returns -1 when the server sends no length; the check after the loop handles that
			// case.
			contentLength = conn.getContentLength();
			
			InputStream inputSteam = conn.getInputStream();
			
			if(inputSteam == null) return;
			BufferedInputStream inputStream = new BufferedInputStream(inputSteam);
			
			File path = new File(savePath);
			if(!path.exists()){
				if (!path.isDirectory()) {
					path.mkdirs();
				}
			}
			
			// For a URL ending in "/dl/helper.apk" the file becomes savePath + "/helper.apk". Any
			// existing file of that name is replaced.
			File apkFile = new File(savePath, "/" + url.substring(url.lastIndexOf("/") + 1));
			if(apkFile.exists()){
				apkFile.delete();
			}
			apkFile.createNewFile();
			
			FileOutputStream fos = new FileOutputStream(apkFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			
			byte buf[] = new byte[10240];
			int readIndex = 0;
			
			try {
			while ((readIndex = inputStream.read(buf)) != -1 && !cancelled){
				bos.write(buf, 0, readIndex);
				progress = progress + readIndex;
				
				// Example: 5120 of 10240 bytes gives 50. With an unknown length of -1 the value is
				// negative, so lastPercent never reaches 100 and completion is reported after the
				// loop instead.
				int percent = (int) (((double)progress / contentLength) * 100);
				if (percent - lastPercent > 0) {
					lastPercent = percent;
				}
				
				if (lastPercent >= 100) {
					cancelled = true;
					bos.flush();
					listener.onDownloadComplete(url);
				}
			}
			// Reports completion for a download without a known length once the stream ends. A
			// download with a known length has already reported inside the loop.
			if (readIndex == -1 && contentLength <= 0) {
				bos.flush();
				listener.onDownloadComplete(url);
			}
			} finally {
			CommonUtils.closeStreams(bos, fos, inputSteam, inputStream, conn);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.onDownloadFailed();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onDownloadFailed();
		}
	}
}
