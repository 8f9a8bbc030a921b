/*
 * Click handler that switches the application-wide sunOpenFlag between 0 and 1, relabels the
 * sunshine view, passes the new flag to the activity's onPageSelected, and closes the effect
 * popup.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;

final class SunshineToggleListener implements View.OnClickListener {
	final BaseActivity activity;

	SunshineToggleListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any value other than 0 counts as on and is reset to 0.
		if (BelneLioApplication.getInstance().sunOpenFlag == 0) {
			activity.sunshineView.setText(R.string.opensunshine);
			BelneLioApplication.getInstance().sunOpenFlag = 1;
		} else {
			activity.sunshineView.setText(R.string.closesunshine);
			BelneLioApplication.getInstance().sunOpenFlag = 0;
		}
		activity.onPageSelected(BelneLioApplication.getInstance().sunOpenFlag);
		activity.dismissEffectPopup();
	}
}
