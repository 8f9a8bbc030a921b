/*
 * Confirm button of the card-send dialog for type "1" cards. It keeps the gift id, type, room id,
 * content and start geometry captured at tap time. On a click it dismisses cardSendDialog, makes
 * the same getSendGiftData call as the path without a dialog, and shows loading.
 */
package com.belnelio.ui.live;

import android.view.View;

final class CardSendConfirmListener implements View.OnClickListener {
	CardSendConfirmListener(CardBagClickListener cardBagClickListener, String giftId, String type, String roomId, String content, int startX, int startY, int width, int height) {
		this.cardBagClickListener = cardBagClickListener;
		this.giftId = giftId;
		this.type = type;
		this.roomId = roomId;
		this.content = content;
		this.startX = startX;
		this.startY = startY;
		this.width = width;
		this.height = height;
	}
	final CardBagClickListener cardBagClickListener;
	private final String giftId;
	private final String type;
	private final String roomId;
	private final String content;
	private final int startX;
	private final int startY;
	private final int width;
	private final int height;

	public final void onClick(View v) {
		cardBagClickListener.livingOld.cardSendDialog.dismiss();
		cardBagClickListener.livingOld.getSendGiftData(giftId, type, "1", roomId, content, startX, startY, width, height);
		cardBagClickListener.livingOld.showLoading();
	}
}
