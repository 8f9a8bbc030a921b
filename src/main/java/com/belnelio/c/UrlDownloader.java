/*
 * Copies one URL into a file named after the URL's last path segment inside saveDir, on a new
 * thread started by start. Progress goes to the listener in kilobytes each time the whole
 * percentage rises, and onComplete fires only when the count reaches 100 percent. The static
 * stopped flag is shared by every instance: after stop, running copies break out of their loop and
 * new ones return at once, and no code here clears it.
 */
package com.belnelio.c;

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

public final class UrlDownloader implements Runnable{
	/**
    * set to stop all downloads
    */
	private static boolean	stopped	= false;
    /**
    * listener
    */
	private UrlDownloadListener 	listener;
   /**
    * url
    */
	private String			url;
    /**
    * start offset
    */
	private int 			startOffset;
	/**
	 * total download length
	 */
	private int				totalLength;
	/** last download percent*/
	private int 			lastPercent = 0;
	/** file write in savedir*/
	private String			saveDir;
	private Context			context;
	
	/**
	 * UrlDownloader constructor
	 * @param context 
	 * @param listener a listener to collect download status
	 * @param url the url to download
	 * @param saveDir the archive file save path
	 */
	public UrlDownloader(Context context, UrlDownloadListener listener, String url, String saveDir) {
		this.context = context;
		this.listener = listener;
		this.url = url;
		this.saveDir = saveDir;
	}
	
	public final void start(){
		new Thread(this).start();
	}

	public static void stop(){
		stopped = true;
	}

	@Override
	public final void run(){
		if (stopped)
		{
			return;
		}

		// This is checked before onStart, so missing external storage yields onError alone.
		if (!CommonUtils.isExternalStorageMounted())
		{
			if (listener != null)
			{
				listener.onError();
			}
			return;
		}

		if (listener != null)
		{
			listener.onStart();
		}

		if (url == null)
		{
			listener.onError();
			return;
		}

		if (saveDir == null)
		{
			listener.onError();
			return;
		}

		try{
			URL urlObj = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
			conn.setReadTimeout(20 * 1000 /* milliseconds */);
			totalLength = conn.getContentLength();
			InputStream is = conn.getInputStream();

			// In this case the method returns with no listener callback.
			if (is == null)
			{
				return;
			}

			File targetDir = new File(saveDir);
			if (!targetDir.exists() && !targetDir.isDirectory())
			{
				targetDir.mkdir();
			}

			File targetFile = new File(saveDir, "/" + url.substring(url.lastIndexOf("/") + 1));
			if (targetFile.exists())
			{
				targetFile.delete();
			}
			targetFile.createNewFile();

			BufferedInputStream bis = new BufferedInputStream(is);
			FileOutputStream fos = new FileOutputStream(targetFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try
			{
			byte[] buf = new byte[10240];
			int len;
			int currentLength = 0;
			int percent = 0;
			while ((len = bis.read(buf)) != -1)
			{
				if (stopped)
					break;

				bos.write(buf, 0, len);
				currentLength += len;

				// Example: 10240 of 102400 bytes gives 10; with an unknown length of -1 the value
				// is negative, progress is never reported and onComplete never fires.
				percent = (int) ((double) currentLength / (double) totalLength * 100);

				// This reports only when the whole percentage rises, not on every chunk.
				if (percent - lastPercent > 0)
				{
					lastPercent = percent;
					listener.onProgress(totalLength / 1024, currentLength / 1024, url);
				}
				// Reading stops once the announced length is reached, even if the stream has more
				// data.
				if (lastPercent >= 100)
				{
					break;
				}
			}
			}
			finally
			{
				CommonUtils.closeStreams(bos, fos, is, bis, conn);
			}
			// A stop before 100 percent leaves the partial file in place and sends no completion.
			if (lastPercent >= 100)
			{
				listener.onComplete(url);
			}
		} catch (MalformedURLException e){
			e.printStackTrace();
			if (listener != null)
			{
				listener.onError();
			}
		} catch (IOException e){
			e.printStackTrace();
			if (listener != null)
			{
				listener.onError();
			}
		}
	}
	
}
