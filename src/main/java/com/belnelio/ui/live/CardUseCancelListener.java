/*
 * Cancel button of the card-use confirmation. It dismisses cardUseDialog and leaves the card
 * unused.
 */
package com.belnelio.ui.live;

import android.view.View;

final class CardUseCancelListener implements View.OnClickListener {
	CardUseCancelListener(CardBagClickListener cardBagClickListener) {
		this.cardBagClickListener = cardBagClickListener;
	}
	final CardBagClickListener cardBagClickListener;

	public final void onClick(View v) {
		cardBagClickListener.livingOld.cardUseDialog.dismiss();
	}
}
