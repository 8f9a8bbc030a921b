/*
 * Loads the image for a URL on a background thread and swaps it into a placeholder drawable. It
 * tries the ImageCache memory lookup first, then ImageCache.loadBitmap, then a download that
 * decodes the bytes and caches them. A found bitmap is wrapped in a BitmapDrawable and posted to a
 * Handler, which installs it in the URLDrawable and invalidates the optional TextView. Construct
 * on a thread with a Looper (usually the UI thread), then call start().
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belnelio.util.ImageCache;
import com.belnelio.util.Logger;
import com.belnelio.util.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AsyncThread extends Thread
{
	private Logger logger = Logger.getInstance();
	private String url;
	/**
	 * Set false once the memory lookup misses; only then is the bitmap rounded and re-cached, so a
	 * memory hit is used as stored.
	 */
	private boolean isFromMemory = true;
	/**
	 * Defaults to true, so the two-argument constructor rounds with radius 30.
	 */
	private boolean bRound = true;
	private TextView contentTv = null;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so handleMessage runs
	 * there and may touch views; construction throws on a thread without one.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			Drawable result = (Drawable) msg.obj;
			if (result != null)
			{
				_drawable.setDrawable(result);
				if (contentTv != null)
				{
					contentTv.invalidate();
				}
			}
		}

	};

	private URLDrawable _drawable;

	public AsyncThread(URLDrawable drawable, String url)
	{
		_drawable = drawable;
		this.url = url;
	}

	public AsyncThread(URLDrawable drawable, String url, TextView contentTv, boolean bRound)
	{
		_drawable = drawable;
		this.url = url;
		this.bRound = bRound;
		this.contentTv = contentTv;
	}

	public AsyncThread(URLDrawable drawable, String url, boolean bRound)
	{
		_drawable = drawable;
		this.url = url;
		this.bRound = bRound;
	}

	@Override
	public void run()
	{
		// A null or empty url leaves the placeholder shown.
		if (url != null && !url.equals(""))
		{
			Bitmap bitmap = ImageCache.getInstance().get(url);
			if (bitmap == null)
			{
				isFromMemory = false;
				logger.info("fetch host image from disk cache");
				try
				{
					bitmap = ImageCache.getInstance().loadBitmap(url);
				} catch (OutOfMemoryError e)
				{
					// An out-of-memory failure here falls through to the network attempt.
					e.printStackTrace();
				}
			}
			if (bitmap == null)
			{
				isFromMemory = false;
				logger.info("fetch host image from network");
				try
				{
					URL uri = new URL(url);
					try
					{
						URLConnection conn = uri.openConnection();
						InputStream is = conn.getInputStream();
						try
						{
							byte[] fileData = CommonUtils.readStreamToBytes(is);
							bitmap = BitmapFactory.decodeByteArray(fileData, 0, fileData.length);
							ImageCache.getInstance().put(url, bitmap);
						} finally
						{
							is.close();
						}
					} catch (IOException e)
					{
						e.printStackTrace();
					} catch (OutOfMemoryError e)
					{
						e.printStackTrace();
					}

				} catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
			}

			if (bitmap != null)
			{
				if (!isFromMemory)
				{
					// Both branches go through toRoundCorners, and the result replaces the entry
					// cached above under the same url.
					if (bRound)
					{
						bitmap = CommonUtils.toRoundCorners(bitmap, 30);
					} else
					{
						bitmap = CommonUtils.toRoundCorners(bitmap, 0);
					}
					ImageCache.getInstance().put(url, bitmap);
				}

				Drawable drawable = new BitmapDrawable(bitmap);
				Message msg = handler.obtainMessage();
				msg.obj = drawable;
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}
	}

	public static class URLDrawable extends BitmapDrawable
	{
		private Drawable drawable;
		public int width_w = 40;
		public int height_h = 20;
		public float scale;

		/**
		 * Width and height fix the bounds for the placeholder and every later image.
		 */
		public URLDrawable(Drawable defaultDrawable, int width, int height)
		{
			this.width_w = width;
			this.height_h = height;
			setDrawable(defaultDrawable);
		}

		@Override
		public void draw(Canvas canvas)
		{
			// Drawing delegates to the wrapped drawable; this BitmapDrawable holds no bitmap of
			// its own.
			drawable.draw(canvas);
		}

		private void setDrawable(Drawable ndrawable)
		{
			drawable = ndrawable;
			int width = width_w;
			int height = height_h;
			// Equal inner and outer bounds stretch any loaded image to the placeholder size, e.g.
			// a 200x100 bitmap draws at 40x20.
			drawable.setBounds(0, 0, width, height);
			setBounds(0, 0, width, height);
		}
	}
}
