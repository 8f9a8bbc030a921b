/*
 * Download listener for the guide screen that ignores start, progress and error. It reacts only to
 * completion, by sending message 16 to the activity's GuideMessageHandler for unzipping.
 */
package com.belnelio;

import com.belnelio.c.UrlDownloadListener;

final class GuideDownloadListener implements UrlDownloadListener {
		final AndyViewPagerActivity activity;

		GuideDownloadListener(final AndyViewPagerActivity base) {
			activity = base;
		}

		@Override
		public final void onStart() {
		}

		@Override
		public final void onProgress(final int totalKBytes, final int downloadKBytes,
				final String fileSize) {
		}

		@Override
		public final void onError() {
		}

		@Override
		public final void onComplete(final String path) {
			activity.handler.sendEmptyMessage(16);
		}
	}
