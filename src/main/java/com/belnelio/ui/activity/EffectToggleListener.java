/*
 * Click handler that flips the application-wide autoPlay flag, relabels the effect view, passes
 * the new value to the activity, and closes the effect popup.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;

final class EffectToggleListener implements View.OnClickListener {
	final BaseActivity activity;

	EffectToggleListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BelneLioApplication.getInstance().autoPlay) {
			// The label offers the opposite action: when autoPlay turns off, the text becomes the
			// open-effect string.
			activity.effectView.setText(R.string.openeffect);
			BelneLioApplication.getInstance().autoPlay = false;
		} else {
			activity.effectView.setText(R.string.closeeffect);
			BelneLioApplication.getInstance().autoPlay = true;
		}
		activity.onSunshineToggled(BelneLioApplication.getInstance().autoPlay);
		activity.dismissEffectPopup();
	}
}
