/*
 * Runs after an emotion pack download to show the pack when its files are present. It clears
 * living.downloading, lists the GIFs in living.downloadPath and, when a listing exists, hides the
 * download row. If living.downloadingPack still matches the shown emotionType, it builds pages
 * from the paths and sets a new MyPagerEmotionAdapter for that pack on emotionPager. A null
 * listing leaves the row and the pager as they are.
 */
package com.belnelio.ui.live;

import android.view.View;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

final class EmotionLoadRunnable
    implements Runnable
{
    final Living living;

    EmotionLoadRunnable(Living living)
    {
        this.living = living;
    }

    @Override
    public final void run()
    {
        living.downloading = false;
        String gifPaths[] = DeviceUtils.listSortedGifPaths(living.downloadPath);
        if (gifPaths != null)
        {
            living.downloadLayout.setVisibility(View.GONE);
            // When the shown type differs from the requested one, the requested pack is not
            // installed over it; for one of the four gif packs showDownloadIfMissing runs.
            if (!living.downloadingPack.equals(living.emotionType))
            {
                if (living.emotionType.equals("tusiji"))
                {
                    living.showDownloadIfMissing();
                    return;
                }
                if (living.emotionType.equals("jinguanzh"))
                {
                    living.showDownloadIfMissing();
                    return;
                }
                if (living.emotionType.equals("ali"))
                {
                    living.showDownloadIfMissing();
                    return;
                }
                if (living.emotionType.equals("xiaoyaoji"))
                {
                    living.showDownloadIfMissing();
                    return;
                }
                // A shown type outside the four GIF packs, such as "face", returns here with
                // nothing else done.
                return;
            }
            // Each pack keeps its adapter in its own field. jinguanzh and ali are built with 0.8F,
            // xiaoyaoji with 0.6F and the fallback with 1.0F.
            ArrayList pages = living.buildEmotionPages(living.downloadingPack, gifPaths);
            if (living.downloadingPack.equals("jinguanzh"))
            {
                living.jinguanzhAdapter = new MyPagerEmotionAdapter(pages, living, living.emotionItemClickListener, true, 0.8F);
                living.emotionPager.setAdapter(living.jinguanzhAdapter);
                return;
            }
            if (living.downloadingPack.equals("ali"))
            {
                living.aliAdapter = new MyPagerEmotionAdapter(pages, living, living.emotionItemClickListener, true, 0.8F);
                living.emotionPager.setAdapter(living.aliAdapter);
                return;
            }
            if (living.downloadingPack.equals("xiaoyaoji"))
            {
                living.xiaoyaojiAdapter = new MyPagerEmotionAdapter(pages, living, living.emotionItemClickListener, true, 0.6F);
                living.emotionPager.setAdapter(living.xiaoyaojiAdapter);
                return;
            }
            living.currentEmotionTab.equals(living.emotionType);
            // Any pack not matched above, tusiji included, ends here. emotionType is forced to
            // "tusiji" and the pages go into tusijiAdapter.
            living.emotionType = "tusiji";
            living.tusijiAdapter = new MyPagerEmotionAdapter(pages, living, living.emotionItemClickListener, true, 1.0F);
            living.emotionPager.setAdapter(living.tusijiAdapter);
            return;
        } else
        {
            return;
        }
    }
}
