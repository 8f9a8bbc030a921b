/*
 * Handles the confirm button of the use-card dialog. It closes the dialog, then starts the gift
 * animation through the static Living.showGiftAnimation using the stored code, offset and size,
 * and then shows the loading indicator.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ConfirmActionClickListener implements View.OnClickListener {
	/**
	 * Gives access to the owning Living activity and its use-card dialog.
	 */
	final GiftItemClickListener holder;
	private final String text;
	private final String url;
	private final String title;
	private final String code;
	private final int offsetX;
	private final int offsetY;
	private final int width;
	private final int height;

	ConfirmActionClickListener(GiftItemClickListener magicReference, String text,
			String url, String title, String code, int offsetX,
			int offsetY, int width, int height) {
		holder = magicReference;
		this.text = text;
		this.url = url;
		this.title = title;
		this.code = code;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
	}

	@Override
	public final void onClick(View view) {
		// The dialog closes before the gift is sent, and showLoading runs only after showGiftAnimation
		// returns.
		holder.living.useCardDialog.dismiss();
		Living living = holder.living;
		String text = this.text;
		String url = this.url;
		String title = this.title;
		// The count is always passed as "1", together with the code and the stored position and
		// size.
		Living.showGiftAnimation(living, text, "1", code, offsetX, offsetY, width, height);
		holder.living.showLoading();
	}
}
