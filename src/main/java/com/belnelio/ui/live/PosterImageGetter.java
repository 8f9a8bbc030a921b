/*
 * Supplies gift icons by id for Html text, sized to the poster icon dimensions. It checks
 * ImageCache first, then decodes the ImageLoader disc-cache file and stores the result. If neither
 * gives a bitmap, it starts a download and returns null for now. Returned drawables have bounds of
 * width by height.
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

/**
 * 按礼物ID加载图标的ImageGetter
 * 
 * */
final class PosterImageGetter implements Html.ImageGetter {
    final Living living;

    PosterImageGetter(Living living) {
        this.living = living;
    }

    @Override
    public final Drawable getDrawable(String source) {
        BitmapDrawable drawable = null;
        DisplayImageOptions build;
        Bitmap thumbnail = null;
        int width = living.getDimensionPx(R.dimen.poster_icon_width);
        int height = living.getDimensionPx(R.dimen.poster_icon_height);
        // source must be a decimal gift id. A non-numeric string throws from parseInt, which is
        // not caught here.
        String imageUrl = CommonUtils.getGiftImageUrl(Integer.parseInt(source), living);
        ImageCache instance = ImageCache.getInstance();
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(imageUrl));
        String str = "_";
        stringBuilder = new StringBuilder(String.valueOf(stringBuilder.append(str).toString())).append(String.valueOf(width));
        str = "x";
        // The memory key joins url, width and height, e.g. url "u" at 40 by 30 gives "u_40x30", so
        // other sizes of the same icon are cached apart.
        String imgCacheKey = stringBuilder.append(str).append(String.valueOf(height)).toString();
        Bitmap img = instance.get(imgCacheKey);
        if (img == null) {
            File imgFile = ImageLoader.getInstance().getDiscCache().get(imageUrl);
            if (imgFile != null && imgFile.exists()) {
                try {
                    living.logger.debug("getDrawable create new bitmap");
                    // An out-of-memory error or another decode failure leaves thumbnail null,
                    // which sends control to the download path below.
                    thumbnail = CommonUtils.decodeSampledBitmap(imgFile, width, height);
                    ImageCache.getInstance().put(imgCacheKey, thumbnail);
                } catch (OutOfMemoryError e) {
                    living.logger.error("OutOfMemoryError");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (thumbnail == null) {
                build = new DisplayImageOptions.Builder().cacheInMemory().build();
                // The load has no listener, so this call still returns null and the text shows no
                // icon for this source.
                ImageLoader.getInstance().loadImage(imageUrl, build, null);
            } else {
                try {
                    drawable = new BitmapDrawable(living.getResources(), thumbnail);
                } catch (OutOfMemoryError e) {
                    living.logger.error("OutOfMemoryError");
                }
            }
        } else {
            try {
                drawable = new BitmapDrawable(living.getResources(), img);
            } catch (OutOfMemoryError eo) {
                living.logger.error("OutOfMemoryError");
            }
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }
}
