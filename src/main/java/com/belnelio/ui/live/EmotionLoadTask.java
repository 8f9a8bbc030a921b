/*
 * Runs after an emotion set is fetched. It clears the loading flag, lists the GIF paths under
 * emotionUrl and hides the progress view. If the user has switched sets in the meantime, it only
 * redraws the grid. Otherwise it builds a MyPagerEmotionAdapter for the requested set, stores it
 * in that set's field and puts it on emotionPager.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

final class EmotionLoadTask implements Runnable {
	EmotionLoadTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		// The flag is cleared first, so it is false even when the listing returns null and the
		// task stops.
		livingOld.emotionLoading = false;
		String[] paths = DeviceUtils.listSortedGifPaths(livingOld.emotionUrl);
		if (paths == null) {
			return;
		}
		livingOld.emotionProgress.setVisibility(View.GONE);
		// A result for a set that is no longer current is dropped. For the four named types the
		// current grid is shown; any other current type gets nothing.
		if (!livingOld.requestedEmotionType.equals(livingOld.currentEmotionType)) {
			if (livingOld.currentEmotionType.equals("tusiji")) {
				livingOld.showEmotionGrid();
				return;
			} else if (livingOld.currentEmotionType.equals("jinguanzh")) {
				livingOld.showEmotionGrid();
				return;
			} else if (livingOld.currentEmotionType.equals("ali")) {
				livingOld.showEmotionGrid();
				return;
			} else if (livingOld.currentEmotionType.equals("xiaoyaoji")) {
				livingOld.showEmotionGrid();
				return;
			}
			return;
		}
		ArrayList gifs = livingOld.getGifs(livingOld.requestedEmotionType, paths);
		// The last adapter argument depends on the set: 0.8 for "jinguanzh" and "ali", 0.6 for
		// "xiaoyaoji", and 1.0 for the fallback.
		if (livingOld.requestedEmotionType.equals("jinguanzh")) {
			livingOld.jinguanzhAdapter = new MyPagerEmotionAdapter(gifs, livingOld, livingOld.emotionDisplayMode, true, 0.8F);
			livingOld.emotionPager.setAdapter(livingOld.jinguanzhAdapter);
		} else if (livingOld.requestedEmotionType.equals("ali")) {
			livingOld.aliAdapter = new MyPagerEmotionAdapter(gifs, livingOld, livingOld.emotionDisplayMode, true, 0.8F);
			livingOld.emotionPager.setAdapter(livingOld.aliAdapter);
		} else if (livingOld.requestedEmotionType.equals("xiaoyaoji")) {
			livingOld.xiaoyaojiAdapter = new MyPagerEmotionAdapter(gifs, livingOld, livingOld.emotionDisplayMode, true, 0.6F);
			livingOld.emotionPager.setAdapter(livingOld.xiaoyaojiAdapter);
		} else {
			if (livingOld.lastEmotionType.equals(livingOld.currentEmotionType)) {
			}
			// Any other requested type is treated as "tusiji", and currentEmotionType is set to
			// "tusiji".
			livingOld.currentEmotionType = "tusiji";
			livingOld.tusijiAdapter = new MyPagerEmotionAdapter(gifs, livingOld, livingOld.emotionDisplayMode, true, 1.0F);
			livingOld.emotionPager.setAdapter(livingOld.tusijiAdapter);
		}
	}
}
