/*
 * Cancel button handler: closes the use-card dialog of the activity, reached through the gift item
 * listener, and sends nothing.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ConfirmDismissClickListener implements View.OnClickListener {
	final GiftItemClickListener holder;

	ConfirmDismissClickListener(GiftItemClickListener magicReference) {
		holder = magicReference;
	}

	@Override
	public final void onClick(View view) {
		holder.living.useCardDialog.dismiss();
	}
}
