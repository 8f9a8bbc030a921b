package com.belnelio.ui.hall;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

final class BannerSelectedListener2 implements AdapterView.OnItemSelectedListener {
	final HallGirlsFragment fragment;
	private final ArrayList banners;
	BannerSelectedListener2(HallGirlsFragment paramHallGirlsFragment,
			ArrayList paramArrayList) {
		this.fragment = paramHallGirlsFragment;
		this.banners = paramArrayList;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Positions wrap modulo the banner count, e.g. position 7 with 3 banners selects index 1,
		// so the list must be non-empty. The size argument is 15 times screen density.
		Bitmap localBitmap = CommonUtils.createSelectorBitmap(this.banners.size(),paramInt % this.banners.size(),fragment.activity,(int) (15.0F * DeviceUtils.getScreenDensity(fragment.activity)));
		if (localBitmap != null)
			fragment.bannerIndicator.setImageBitmap(localBitmap);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
