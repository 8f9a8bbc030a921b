package com.belnelio.ui.hall;

import android.view.View;

final class BuyCancelListener implements View.OnClickListener {
	final VideoNumberClickListener owner;
	BuyCancelListener(VideoNumberClickListener paramVideoNumberClickListener) {
		this.owner = paramVideoNumberClickListener;
	}

	 @Override
	 public final void onClick(View paramView) {
		 // Only closes the purchase confirm dialog, without buying.
		 owner.owner.buyDialog.dismiss();
	 }
}
