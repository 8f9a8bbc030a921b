package com.belnelio.ui.activity;

import android.graphics.Bitmap;

import com.belnelio.bean.http.UpdateResponse.Update;
import com.belnelio.util.CommonUtils;

final class StartImageLoadListener implements com.c.a.b.a.d {
	final BaseActivity activity;

	StartImageLoadListener(BaseActivity activity, Update update) {
		this.activity = activity;
		this.update = update;
	}

	private final Update update;

	@Override
	public void a(Bitmap arg0) {
		CommonUtils.saveStartImage(activity, update.getStart_img());
		CommonUtils.saveImageBeginTime(activity, update.getStart_time());
		CommonUtils.saveImageEndTime(activity, update.getEnd_time());
	}
}
