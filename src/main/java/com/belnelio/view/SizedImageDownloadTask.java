/*
 * Background download for SizedImageGetter. It fetches one image URL, decodes it, stores the
 * bitmap in ImageCache and the bytes through saveCachedImage, and returns a drawable bounded to
 * the fixed width and height. onPostExecute, on the UI thread, puts that drawable into the
 * SizedDrawable placeholder and invalidates the getter's TextView. A null result from any failure
 * leaves the placeholder as it is.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.InputStream;

final class SizedImageDownloadTask extends AsyncTask
{
    private int height;
    private int width;
    private SizedDrawable drawable;
    final SizedImageGetter getter;

    @Override
    protected final Object doInBackground(Object... params)
    {
        // execute must receive a String[] for this cast to work; element 0 is the URL.
        return this.download(((String[])params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Drawable drawable = (Drawable)result;
        if (drawable != null)
        {
            // The outer bounds are set to the same width and height the placeholder already had,
            // so the text keeps the space it reserved.
            this.drawable.setBounds(0, 0, this.width, this.height);
            this.drawable.wrapped = drawable;
            this.getter.textView.invalidate();
        }

        super.onPostExecute(drawable);
    }

    public SizedImageDownloadTask(SizedImageGetter getter, SizedDrawable drawable, int width, int height)
    {
        this.getter = getter;
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    private Drawable download(String url)
    {
        Drawable drawable;
        DefaultHttpClient client = new DefaultHttpClient();
        try
        {
            HttpGet get = new HttpGet(url);
            HttpResponse response = client.execute(get);
            InputStream ins = response.getEntity().getContent();
            byte[] data;
            try
            {
                data = CommonUtils.readStreamToBytes(ins);
            }
            finally
            {
                ins.close();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ImageCache.getInstance().put(url, bitmap);
            CommonUtils.saveCachedImage(url, data);
            drawable = new BitmapDrawable(bitmap);
            // The image is stretched to the requested box whatever its own proportions: a 300x100
            // bitmap in a 50x50 box is drawn at 50x50.
            drawable.setBounds(0, 0, this.width, this.height);
        }
        catch (Exception e)
        {
            // Any failure from the request through the decode returns null instead of throwing.
            drawable = null;
        }
        finally
        {
            // Releases the client's connections whether or not the download succeeded.
            client.getConnectionManager().shutdown();
        }

        return drawable;
    }

}
