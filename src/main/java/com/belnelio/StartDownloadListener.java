/*
 * Relays UrlDownloader callbacks to StartActivity's handler3 as messages: 12 for start, 13 for
 * progress, 15 for error and 16 for completion. All screen updates therefore happen in
 * StartMessageHandler.
 */
package com.belnelio;

import com.belnelio.c.UrlDownloadListener;

final class StartDownloadListener implements UrlDownloadListener {
		final StartActivity activity;

		StartDownloadListener(final StartActivity base) {
			activity = base;
		}

		@Override
		public final void onStart() {
			activity.handler3.sendEmptyMessage(12);
		}

		@Override
		public final void onProgress(final int totalKBytes, final int downloadKBytes,
				final String fileSize) {
			// The counts are stored on the activity before message 13 is sent, because the empty
			// message carries no data; fileSize is not used.
			activity.downloadedKb = downloadKBytes;
			activity.totalKb = totalKBytes;
			activity.handler3.sendEmptyMessage(13);
		}

		@Override
		public final void onError() {
			activity.handler3.sendEmptyMessage(15);
		}

		@Override
		public final void onComplete(final String path) {
			activity.handler3.sendEmptyMessage(16);
		}
	}
