/*
 * Closes the video number purchase dialog when its cancel button is tapped, reaching the fragment
 * through the click listener that built it.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class BuyCancelListener implements View.OnClickListener {
	final VideoNumberClickListener owner;
	BuyCancelListener(VideoNumberClickListener owner) {
		this.owner = owner;
	}

	 @Override
	 public final void onClick(View view) {
		 owner.owner.buyDialog.dismiss();
	 }
}
