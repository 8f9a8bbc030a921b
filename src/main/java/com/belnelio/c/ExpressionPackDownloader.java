/*
 * Downloads one of the fixed expression archives in the background, saves it in a "face" folder
 * under the app's private files directory, unpacks it and records the outcome in ExpressionPrefs.
 * The constructor picks the archive URL from the ExpressionType and derives the local file name
 * from it. start3 runs run on a new thread; run skips the work when the pack is already marked
 * ready and otherwise calls downloadFile. Progress, cancellation, failure and completion go to the
 * optional listener, and cancel may be called from another thread to stop the copy loop.
 */
package com.belnelio.c;

import android.content.Context;

import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * download foregin expression resource
 * 
 */
public final class ExpressionPackDownloader implements Runnable
{
	private ExpressionType		type;
	private Context				context;
	private String				url;
	private Logger				logger				= Logger.getInstance();
	/**
	 * Set by cancel and polled after each chunk is read in downloadFile.
	 */
	private boolean				cancelled			= false;
	private String				faceDir;
	private String				fileName;
	private int					totalLength;
	private ExpressionDownloadListener	listener;

	public ExpressionPackDownloader(Context context,ExpressionDownloadListener listener, ExpressionType type)
	{
		this.context = context;
		this.listener = listener;
		this.type = type;
		if (type == ExpressionType.CHICKEN)
		{
			url = AppUrls.host("http://dl.expression-host.example/chicken.zip");
		}
		else if (type == ExpressionType.GOLDCURATOR)
		{
			url = AppUrls.host("http://dl.expression-host.example/goldcurator.zip");
		}
		else if (type == ExpressionType.ORACCOONDOG)
		{
			url = AppUrls.host("http://dl.expression-host.example/oraccoondog.zip");
		}
		else if (type == ExpressionType.RABBIT)
		{
			url = AppUrls.host("http://dl.expression-host.example/rabbit.zip");
		}
		
		// url stays null when type matches none of the branches above, and downloadFile then
		// reports failure instead of connecting.
		if (url == null)
		{
			logger.error("download url is null");
		}
		else
		{
			// The local file name is the last path segment, so a URL ending in /rabbit.zip gives
			// rabbit.zip.
			int index = url.lastIndexOf("/");
			if (index != -1)
			{
				fileName = url.substring(index + 1);
			}
			else
			{
				logger.error("url is error");
			}
		}
	}

	public final void start3()
	{
		new Thread(this).start();
	}

	public final void cancel()
	{
		cancelled = true;
	}

	private boolean downloadFile()
	{
		if (url == null)
		{
			logger.error("download url is null");
			if (listener != null)
			{
				listener.onFailure();
			}
			return false;
		}
		else
		{
			faceDir = context.getFilesDir().getAbsolutePath() + "/face";
			
			File dirFile = new File(faceDir);
			if(!dirFile.exists())
			{
				dirFile.mkdir();
			}
			
			File face = new File(faceDir + "/" + fileName);

			InputStream is = null;
			OutputStream os = null;
			HttpURLConnection conn = null;
			URL urlObj;
			try
			{
				urlObj = new URL(url);
				conn = (HttpURLConnection) urlObj.openConnection();
				conn.setReadTimeout(20 * 1000 /* milliseconds */);
				// This may be -1 when the server sends no length, in which case the progress step
				// below reports 0.
				totalLength = conn.getContentLength();
				logger.debug("the mLength is: " + totalLength);
				is = conn.getInputStream();

				if (face.exists())
				{
					face.delete();
				}
				face.createNewFile();
				os = new FileOutputStream(face);

				byte[] buf = new byte[4096];
				int len;
				int download = 0;
				// The read happens before the cancelled test, so after a cancel one more chunk may
				// be read, but it is not written.
				while ((len = is.read(buf)) != -1 && !cancelled)
				{
					os.write(buf, 0, len);
			
					download += len;
					// Example: with a length of 8192, the first 4096-byte chunk gives 100 * 4096 /
					// 8192 = 50; the clamp below caps the value when more bytes arrive than were
					// announced.
					int rate = totalLength > 0 ? 100 * download / totalLength : 0;
					if(rate > 100)
					{
						rate = 100;
					}
					logger.debug("the download percentage is: " + rate);
					if (listener != null)
					{
						listener.onProgress(rate);
					}
				}
				os.flush();
				// A cancelled download deletes the partial archive and returns before
				// onDownloaded, the unzip and the prefs update.
				if (cancelled)
				{
					//if cancel download, we should remove the face file
					face.delete();
					if (listener != null)
					{
						listener.onCancel();
					}
					logger.debug("user is cancel");
					return false;
				}
				else
				{
					logger.debug("download success");
				}
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
				if (listener != null)
				{
					listener.onFailure();
				}
				return false;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				if (listener != null)
				{
					listener.onFailure();
				}
				return false;
			}
			finally
			{
				// Closing runs on every exit path, including the cancel and error returns; a close
				// failure is only logged.
				try
				{
					if (os != null)
					{
						os.close();
					}
					if (is != null)
					{
						is.close();
					}
				}
				catch (IOException e)
				{
					logger.debug("download fail");
					e.printStackTrace();
				}
				if (conn != null)
				{
					conn.disconnect();
				}
			}

			if (listener != null)
			{
				listener.onDownloaded();
			}

			// This is reached only after the copy finished without a cancel or an exception; the
			// unzip result decides both the stored ready flag and whether the listener gets
			// onComplete or onFailure.
			boolean unzip = CommonUtils.unzipFile(this.fileName, this.faceDir);

			// the unzipped resources go to a folder named after the archive
			String saveSubDir = faceDir + "/" + this.fileName.substring(0, this.fileName.indexOf(".zip"));
			// Example: "chicken.zip" gives faceDir + "/chicken", which is stored as the pack's
			// path.
			if(type == ExpressionType.CHICKEN)
			{
				ExpressionPrefs.getInstance().saveChicken(unzip, saveSubDir);
			}
			else if(type == ExpressionType.GOLDCURATOR)
			{
				ExpressionPrefs.getInstance().saveGoldcurator(unzip, saveSubDir);
			}
			else if(type == ExpressionType.ORACCOONDOG)
			{
				ExpressionPrefs.getInstance().saveOraccoondog(unzip, saveSubDir);
			}
			else if(type == ExpressionType.RABBIT)
			{
				ExpressionPrefs.getInstance().saveRabbit(unzip, saveSubDir);
			}

			if (listener != null)
			{
				if (unzip)
				{
					listener.onComplete(saveSubDir);
				}
				else
				{
					listener.onFailure();
				}
			}

			return true;
		}
	}

	@Override
	public final void run()
	{
		boolean isReady = false;

		if (type == ExpressionType.CHICKEN)
		{
			isReady = ExpressionPrefs.getInstance().isChickenReady();
		}
		else if (type == ExpressionType.GOLDCURATOR)
		{
			isReady = ExpressionPrefs.getInstance().isGoldcuratorReady();
		}
		else if (type == ExpressionType.ORACCOONDOG)
		{
			isReady = ExpressionPrefs.getInstance().isOraccoondogReady();
		}
		else if (type == ExpressionType.RABBIT)
		{
			isReady = ExpressionPrefs.getInstance().isRabbitReady();
		}

		// A pack already marked ready is not fetched again, and the listener gets onFailure
		// without onStart.
		if (isReady == false)
		{
			if (listener != null)
			{
				listener.onStart();
			}

			downloadFile();
		}
		else
		{
			if (listener != null)
			{
				listener.onFailure();
			}
		}
	}
}
