package com.belnelio.ui.live;

import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

/**
 * Runs once an emotion pack download completes. It builds a pager adapter from the sorted gif
 * paths under downloadPath.
 */
final class EmotionLoadRunnable
    implements Runnable
{
    final Living living;

    EmotionLoadRunnable(Living living1)
    {
        living = living1;
    }

    @Override
    public final void run()
    {
        living.downloading = false;
        String gifPaths[] = DeviceUtils.listSortedGifPaths(living.downloadPath);
        // A null listing returns early, leaving the download layout visible.
        if (gifPaths != null)
        {
            living.downloadLayout.setVisibility(8);
            // When the shown type differs from the requested one and is one of the four gif packs,
            // access$19900 runs instead of installing the requested pack. Any other shown type
            // falls through to the install.
            if (!living.requestedEmotionType.equals(living.emotionType))
            {
                if (living.emotionType.equals("tusiji"))
                {
                    Living.access$19900(living);
                    return;
                }
                if (living.emotionType.equals("jinguanzh"))
                {
                    Living.access$19900(living);
                    return;
                }
                if (living.emotionType.equals("ali"))
                {
                    Living.access$19900(living);
                    return;
                }
                if (living.emotionType.equals("xiaoyaoji"))
                {
                    Living.access$19900(living);
                    return;
                }
            }
            ArrayList arraylist = Living.access$21300(living, living.requestedEmotionType, gifPaths);
            // The last adapter argument depends on the pack: 0.8 for jinguanzh and ali, 0.6 for
            // xiaoyaoji, 1.0 for the default.
            if (living.requestedEmotionType.equals("jinguanzh"))
            {
                living.jinguanzhAdapter = new MyPagerEmotionAdapter(arraylist, living, living.adapterContext, true, 0.8F);
                living.emotionPager.setAdapter(living.jinguanzhAdapter);
                return;
            }
            if (living.requestedEmotionType.equals("ali"))
            {
                living.aliAdapter = new MyPagerEmotionAdapter(arraylist, living, living.adapterContext, true, 0.8F);
                living.emotionPager.setAdapter(living.aliAdapter);
                return;
            }
            if (living.requestedEmotionType.equals("xiaoyaoji"))
            {
                living.xiaoyaojiAdapter = new MyPagerEmotionAdapter(arraylist, living, living.adapterContext, true, 0.6F);
                living.emotionPager.setAdapter(living.xiaoyaojiAdapter);
                return;
            }
            living.previousEmotionType.equals(living.emotionType);
            // Any requested type not matched above is installed as tusiji, and emotionType is set
            // to match it.
            living.emotionType = "tusiji";
            living.tusijiAdapter = new MyPagerEmotionAdapter(arraylist, living, living.adapterContext, true, 1.0F);
            living.emotionPager.setAdapter(living.tusijiAdapter);
            return;
        } else
        {
            return;
        }
    }
}
