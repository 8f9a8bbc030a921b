/*
 * Supplies the pictures for HTML shown in a TextView through Html.ImageGetter. getDrawable first
 * tries ImageCache and then CommonUtils.loadCachedBitmap, and returns a hit sized to the fixed
 * width and height. On a miss it returns a URLDrawable placeholder showing the default drawable
 * and starts an ImageLoder task. That task downloads the bytes over HTTP, stores them in both
 * caches, swaps the result into the placeholder and invalidates the TextView so the text redraws.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.belnelio.util.ImageCache;
import com.belnelio.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HtmlImageUserCenter implements Html.ImageGetter {
	private TextView textView;
	private Drawable defaltDrawable;
	private int width_img;
	private int height_img;

	public HtmlImageUserCenter(Drawable drawable, TextView textView,int width_img,int height_img) {
		this.defaltDrawable = drawable;
		this.textView = textView;
		this.width_img = width_img;
		this.height_img = height_img;
	}

	/**
	 * Html calls this once per img tag, and the source string serves both as the cache key and as
	 * the download URL.
	 */
	public Drawable getDrawable(String source) {
		Drawable drawable = null;
		Bitmap bitmap = ImageCache.getInstance().get(source);
		if (null == bitmap) {
			bitmap = CommonUtils.loadCachedBitmap(source);
		}
		if (null == bitmap) {
			// The placeholder must be returned at once, so its size is fixed now and the layout
			// reserves the same space the loaded image will use.
			URLDrawable urlDrawable = new URLDrawable(defaltDrawable, width_img,height_img);
			drawable = urlDrawable;
			// get the actual source
			ImageLoder asyncTask = new ImageLoder(urlDrawable, width_img,height_img);

			// Downloading runs off the UI thread, and onPostExecute later updates the placeholder
			// on the UI thread.
			asyncTask.execute(source);
		} else {
			drawable = new BitmapDrawable(bitmap);
			// A new BitmapDrawable has empty bounds, so without this the image would take no
			// space.
			drawable.setBounds(0, 0, width_img, height_img);
			textView.invalidate();
		}
		
		return drawable;
	}

	class ImageLoder extends AsyncTask<String, Void, Drawable> {
		private URLDrawable urlDrawable;
		private int width_img;
		private int height_img;

		public ImageLoder(URLDrawable urlDrawable, int width_img, int height_img) {
			this.urlDrawable = urlDrawable;
			this.width_img = width_img;
			this.height_img = height_img;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// The result is null when fetching or decoding threw, because fetchDrawable swallows
			// the exception, and the placeholder then keeps the default drawable.
			if (null != result) {
				urlDrawable.setBounds(0, 0, width_img, height_img);
				// draw delegates to this field, so replacing it and invalidating shows the image
				// without rebuilding the text.
				urlDrawable.drawable = result;
				textView.invalidate();
			}
			super.onPostExecute(result);
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String uri = params[0];
			Drawable resultDrawable = fetchDrawable(uri);
			return resultDrawable;
		}

		public Drawable fetchDrawable(String position) {
			// download, then keep in memory cache and file cache
			Drawable resultDrawable = null;
			Bitmap bitmap = null;
			try {
				InputStream inputStream = fetch(position);
				// The whole body is read into one array so the same bytes can be decoded and also
				// written to the file cache.
				byte[] bytes = CommonUtils.readStreamToBytes(inputStream);
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				ImageCache.getInstance().put(position, bitmap);
				CommonUtils.saveCachedImage(position, bytes);
				resultDrawable = new BitmapDrawable(bitmap);
				resultDrawable.setBounds(0, 0, width_img, height_img);
			} catch (Exception e) {
			}
			return resultDrawable;
		}

		private InputStream fetch(String urlString)
				throws MalformedURLException, IOException {
			// A client is made per request and shut down in finally, so the body is copied into
			// memory before returning.
			DefaultHttpClient client = new DefaultHttpClient();
			try {
				HttpGet request = new HttpGet(urlString);
				HttpResponse response = client.execute(request);
				return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
	}

	public static class URLDrawable extends BitmapDrawable {
		// the drawable that you need to set, you could set the initial drawing
		// with the loading image if you need to
		private Drawable drawable;
		private int width_img;
		private int height_img;

		public URLDrawable(Drawable defaltDrawable, int width_img,int height_img) {
			this.width_img = width_img;
			this.height_img = height_img;
			setDrawable(defaltDrawable);
		}

		/**
		 * Drawing is delegated so the inner drawable can be swapped after Html has already placed
		 * this object.
		 */
		@Override
		public void draw(Canvas canvas) {
			// override the draw to facilitate refresh function later
			drawable.draw(canvas);
		}

		private void setDrawable(Drawable ndrawable) {
			drawable = ndrawable;
			drawable.setBounds(0, 0, width_img, height_img);
			setBounds(0, 0, width_img, height_img);
		}

	}
}
