/*
 * Downloads one image in the background for UrlImageGetter and puts it into the ScaledDrawable
 * placeholder that the getter already returned. doInBackground fetches and decodes the image,
 * stores it through ImageCache and saveCachedImage, and sizes it by scale. onPostExecute then
 * resizes the placeholder to match and invalidates the getter's TextView so the text is laid out
 * around the real image. Any failure returns null and leaves the placeholder unchanged.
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

final class ImageDownloadTask extends AsyncTask
{
    @Override
    protected final Object doInBackground(Object... params)
    {
        // The varargs array is the String[] passed to execute, so this cast only works when
        // callers pass a String[]. Element 0 is the URL.
        return this.download(((String[])params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Drawable drawable = (Drawable)result;
        if (drawable != null)
        {
            // Runs on the UI thread. The outer bounds set the space the text reserves, while the
            // wrapped drawable, whose bounds download already scaled, is what gets drawn. A 100x40
            // image at scale 1.5 takes 150x60.
            this.drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * this.scale), (int)(drawable.getIntrinsicHeight() * this.scale));
            this.drawable.wrapped = drawable;
            this.getter.textView.invalidate();
        }

        super.onPostExecute(drawable);
    }
    
    public ImageDownloadTask(UrlImageGetter getter, ScaledDrawable drawable, float scale)
    {
        this.getter = getter;
        this.drawable = drawable;
        this.scale = scale;
    }
        
    private Drawable download(String url)
    {
        Drawable drawable;
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        try
        {
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = defaultHttpClient.execute(httpGet);
            InputStream is = httpResponse.getEntity().getContent();
            byte[] data;
            try
            {
                data = CommonUtils.readStreamToBytes(is);
            }
            finally
            {
                is.close();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Stores the bitmap in ImageCache and the raw bytes through saveCachedImage before
            // building the drawable.
            ImageCache.getInstance().put(url, bitmap);
            CommonUtils.saveCachedImage(url, data);
            drawable = new BitmapDrawable(bitmap);
            // The int cast truncates: a 101-pixel width at scale 1.5 gives 151, not 152.
            drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * this.scale), (int)(drawable.getIntrinsicHeight() * this.scale));
        }
        catch (Exception e)
        {
            // Request, stream and decode failures all end here as null, which onPostExecute treats
            // as nothing to change.
            drawable = null;
        }
        finally
        {
            // Runs after both success and failure, so each task's client always releases its
            // connections.
            defaultHttpClient.getConnectionManager().shutdown();
        }

        return drawable;
    }

    private float scale;
    private ScaledDrawable drawable;
    final UrlImageGetter getter;
}
