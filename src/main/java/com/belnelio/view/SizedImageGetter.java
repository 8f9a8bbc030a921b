/*
 * Html.ImageGetter that gives every image the same fixed width and height. It looks the source up
 * in ImageCache, then through loadCachedBitmap. On a miss it returns a SizedDrawable around the
 * placeholder, and SizedImageDownloadTask fetches the image and puts it in later.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;

public final class SizedImageGetter implements Html.ImageGetter
{
    private int height;
    private int width;
    private Drawable placeholder;
    /**
     * Package-visible so the download task can invalidate the view once the image arrives.
     */
    TextView textView;

    public SizedImageGetter(Drawable placeholder, TextView textView, int width, int height)
    {
        this.placeholder = placeholder;
        this.textView = textView;
        this.width = width;
        this.height = height;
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
            // The placeholder's own bounds are changed in place, so a placeholder shared between
            // getters ends up with this getter's size.
            SizedDrawable scaledDrawable = new SizedDrawable(this.placeholder, this.width, this.height);
            drawable = (BitmapDrawable) scaledDrawable;
            SizedImageDownloadTask asyncTask = new SizedImageDownloadTask(this, scaledDrawable, this.width, this.height);
            // Each miss starts its own download, so two tags with the same source both download
            // until one result is cached. AsyncTask.execute must be called on the UI thread.
            asyncTask.execute(new String[]{source});
        }
        else
        {
            drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, this.width, this.height);

            this.textView.invalidate();
        }

        return drawable;
    }

}
