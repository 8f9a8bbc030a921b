/*
 * Cancel button of the card-send confirmation. It dismisses the dialog held in cardSendDialog
 * without sending anything.
 */
package com.belnelio.ui.live;

import android.view.View;

final class CardSendCancelListener implements View.OnClickListener {
	CardSendCancelListener(CardBagClickListener cardBagClickListener) {
		this.cardBagClickListener = cardBagClickListener;
	}
	final CardBagClickListener cardBagClickListener;

	public final void onClick(View v) {
		cardBagClickListener.livingOld.cardSendDialog.dismiss();
	}
}
