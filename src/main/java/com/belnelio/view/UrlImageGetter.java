/*
 * Html.ImageGetter that scales each image by a fixed factor. A bitmap found in ImageCache or
 * through loadCachedBitmap is returned at once, sized to scale times its intrinsic size. Otherwise
 * it returns a ScaledDrawable around the placeholder, and ImageDownloadTask replaces its content
 * when the download completes.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;

public final class UrlImageGetter implements Html.ImageGetter
{
    private float scale;
    private Drawable placeholder;
    TextView textView;
    
    public UrlImageGetter(float scale, Drawable placeholder, TextView textView)
    {
        this.scale = scale;
        this.placeholder = placeholder;
        this.textView = textView;
    }

    @Override
    public final Drawable getDrawable(String source)
    {
        BitmapDrawable drawable;
        Bitmap bitmap = ImageCache.getInstance().get(source);
        
        if (bitmap == null)
        {
            bitmap = CommonUtils.loadCachedBitmap(source);
        }
    
        if (bitmap == null)
        {
            // On a miss, the placeholder keeps its unscaled intrinsic size, so the text layout
            // changes when the scaled image arrives.
            ScaledDrawable scaledDrawable = new ScaledDrawable(this.placeholder, this.scale);
            drawable = (BitmapDrawable) scaledDrawable;
            ImageDownloadTask asyncTask = new ImageDownloadTask(this, scaledDrawable, this.scale);
            // Every miss starts a new task, and AsyncTask.execute must be called on the UI thread.
            asyncTask.execute(new String[]{source});
        }
        else
        {
            drawable = new BitmapDrawable(bitmap);
            // Example: a 200x80 bitmap at scale 0.5 is bounded to 100x40; fractions truncate
            // toward zero.
            drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * this.scale), (int)(drawable.getIntrinsicHeight() * this.scale));

            this.textView.invalidate();
        }

        return drawable;
    }

}
