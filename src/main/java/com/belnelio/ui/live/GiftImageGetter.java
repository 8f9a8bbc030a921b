/*
 * Supplies gift icons for Html text. getDrawable takes a numeric gift id, resolves its image URL
 * and returns a drawable sized to the poster icon dimensions. It tries the in-memory ImageCache
 * first, then decodes from the image loader's disc cache and caches the result. Otherwise it
 * starts a disc-cached download and returns null for this call.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

final class GiftImageGetter implements Html.ImageGetter {
    final LivingOld living;

    GiftImageGetter(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final Drawable getDrawable(String paramString) {
        Bitmap localBitmap;
        BitmapDrawable localBitmapDrawable = null;
        int i = living.getDimenPixels(R.dimen.poster_icon_width);
        int j = living.getDimenPixels(R.dimen.poster_icon_height);
        // The source string must be a decimal gift id; anything else makes parseInt throw out of
        // this method.
        String str1 = CommonUtils.getGiftImageUrl(Integer.parseInt(paramString), living);
        // The memory-cache key appends the target size to the URL, e.g. url_48x48 for 48 by 48
        // pixels, so each size is cached separately.
        String str2 = new StringBuilder(String.valueOf(str1)).append("_").append(String.valueOf(i))
                .append("x").append(String.valueOf(j)).toString();
        localBitmap = ImageCache.getInstance().get(str2);
        if (localBitmap == null) {
            File localFile = ImageLoader.getInstance().getDiscCache().get(str1);
            if ((localFile != null) && (localFile.exists())) {
                try {
                    living.logger.info("getDrawable create new bitmap");
                    Bitmap localBitmap2 = CommonUtils.decodeSampledBitmap(localFile, i, j);
                    localBitmap = localBitmap2;
                    ImageCache.getInstance().put(str2, localBitmap);
                } catch (OutOfMemoryError localOutOfMemoryError2) {
                    living.logger.error("OutOfMemoryError");
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
            }
            if (localBitmap == null) {
                // not available yet: start loading the image so a later call finds it
                ImageLoader.getInstance().loadImage(str1, new DisplayImageOptions.Builder().cacheOnDisc().build(), null);
                return localBitmapDrawable;
            }
            try {
                localBitmapDrawable = new BitmapDrawable(living.getResources(), localBitmap);
            } catch (OutOfMemoryError localOutOfMemoryError1) {
                living.logger.error("OutOfMemoryError");
            }

        } else {
            try {
                localBitmapDrawable = new BitmapDrawable(living.getResources(), localBitmap);
            } catch (OutOfMemoryError localOutOfMemoryError3) {
                living.logger.error("OutOfMemoryError");
            }
        }
        // Bounds are set to the target icon size; a null result is returned unchanged.
        if (localBitmapDrawable != null)
            localBitmapDrawable.setBounds(0, 0, i, j);
        return localBitmapDrawable;
    }
}
