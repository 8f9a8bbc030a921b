/*
 * Image loader callback for an update's start image. Only a completed load has any effect: it
 * saves the update's start image and its start and end times through CommonUtils. The start,
 * failure and cancel callbacks are empty, so a failed load leaves any earlier saved values as they
 * were.
 */
package com.belnelio.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.belnelio.bean.http.UpdateResponse.Update;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class StartImageLoadListener implements ImageLoadingListener {
	final BaseActivity activity;

	StartImageLoadListener(BaseActivity activity, Update update) {
		this.activity = activity;
		this.update = update;
	}

	private final Update update;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap arg0) {
		// Saving only after the bitmap has loaded means the stored start image refers to one the
		// loader actually fetched.
		CommonUtils.saveStartImage(activity, update.getStart_img());
		CommonUtils.saveImageBeginTime(activity, update.getStart_time());
		CommonUtils.saveImageEndTime(activity, update.getEnd_time());
	}
}
