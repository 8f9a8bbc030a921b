package com.belnelio.ui.live;

import android.view.View;

/**
 * Closes the card send dialog that belongs to the Living activity of holder.
 */
final class GiftNoticeDismissClickListener implements View.OnClickListener {
	final GiftItemClickListener holder;

	GiftNoticeDismissClickListener(GiftItemClickListener magicReference) {
		holder = magicReference;
	}

	@Override
	public final void onClick(View view) {
		holder.living.cardSendDialog.dismiss();
	}
}
