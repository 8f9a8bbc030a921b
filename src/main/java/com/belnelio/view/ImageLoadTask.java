/*
 * Fetches one frame image for a MoveImageView. It tries ImageCache.loadBitmap first, and opens a
 * direct URL connection if that returns null. A decoded bitmap is added to the view through
 * addFrame, and message 0 is then sent to the view's handler. A malformed URL, an I/O error or
 * running out of memory during the decode is printed, and the view is left unchanged.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageLoadTask implements Runnable
{
    private String url;
    final MoveImageView view;

    public ImageLoadTask(MoveImageView view, String url)
    {
        this.view = view;
        this.url = url;
    }

    public final void run()
    {
        view.logger.debug((new StringBuilder("image url: ")).append(url).toString());
        view.logger.info("fetch image from disk cache");
        Bitmap bitmap = ImageCache.getInstance().loadBitmap(url);
        if(bitmap == null)
        {
            view.logger.info("fetch image from network");
            try
            {
                URL imageUrl = new URL(url);
                try
                {
                    InputStream is = imageUrl.openConnection().getInputStream();
                    byte bytes[];
                    try
                    {
                        // Reads the whole body before the finally block closes the stream, then
                        // decodes it in a single call.
                        bytes = CommonUtils.readStreamToBytes(is);
                    }
                    finally
                    {
                        is.close();
                    }
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
                catch(OutOfMemoryError error)
                {
                    // Catching OutOfMemoryError keeps an oversized image from propagating out of
                    // run(); bitmap stays null.
                    error.printStackTrace();
                }
            }
            catch(MalformedURLException e)
            {
                e.printStackTrace();
            }
        }
        // If every source fails, nothing is added, so the view only gains frames that actually
        // loaded.
        if(bitmap != null)
        {
        	MoveImageView.addFrame(view, bitmap, url);
            view.handler.sendEmptyMessage(0);
        }
    }
}
