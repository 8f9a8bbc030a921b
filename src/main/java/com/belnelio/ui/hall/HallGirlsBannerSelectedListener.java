package com.belnelio.ui.hall;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

final class HallGirlsBannerSelectedListener implements AdapterView.OnItemSelectedListener {
	final HallGirlsFragment fragment;
	private final ArrayList banners;
	HallGirlsBannerSelectedListener(HallGirlsFragment fragment,
			ArrayList banners) {
		this.fragment = fragment;
		this.banners = banners;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		// Positions wrap modulo the banner count, e.g. position 7 with 3 banners selects index 1,
		// so the list must be non-empty. The size argument is 15 times screen density.
		Bitmap bitmap = CommonUtils.createSelectorBitmap(this.banners.size(),position % this.banners.size(),fragment.activity,(int) (15.0F * DeviceUtils.getScreenDensity(fragment.activity)));
		if (bitmap != null)
			fragment.bannerIndicator.setImageBitmap(bitmap);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
