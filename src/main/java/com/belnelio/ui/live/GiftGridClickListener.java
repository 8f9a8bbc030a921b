/*
 * Sends the tapped gift from the gift grid. It uses the count typed in giftNumberInput, and the
 * cell's centre, worked out as in the bag grid, as the start of the animation. Gifts costing 10000
 * coins or more go through sendGiftWithAnimation. Cheaper gifts go through
 * sendNormalGiftWithAnimation, whose argument order puts the count last.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belnelio.bean.http.GiftListResponse.Gift;

final class GiftGridClickListener implements AdapterView.OnItemClickListener {
	GiftGridClickListener(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int width = view.getWidth();
		int height = view.getHeight();
		int startX = view.getLeft() + width / 2;
		int startY = livingOld.displayMetrics.heightPixels - parent.getHeight() + view.getTop() - height / 2;
		livingOld.logger.debug(new StringBuilder("x: ").append(view.getLeft()).toString());
		livingOld.logger.debug(new StringBuilder("y: ").append(view.getTop()).toString());
		livingOld.logger.debug((new StringBuilder("w: ")).append(width).toString());
		livingOld.logger.debug((new StringBuilder("h: ")).append(height).toString());
		livingOld.logger.debug((new StringBuilder("H: ")).append(parent.getHeight()).toString());
		// The count is parsed from the input text on every tap.
		int giftNum = Integer.parseInt(livingOld.giftNumberInput.getText().toString());
		Gift gift = (Gift) ((Adapter) parent.getAdapter()).getItem(position);
		if (gift.getCoin() >= 10000) {
			livingOld.sendGiftWithAnimation(gift, giftNum, startX, startY, width, height);
		} else {
			livingOld.sendNormalGiftWithAnimation(gift, startX, startY, width, height, giftNum);
		}
	}
}
