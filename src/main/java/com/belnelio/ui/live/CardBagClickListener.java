/*
 * Handles a tap on a bag item in the live room. It works out the centre of the tapped cell, takes
 * the item from the grouped or the flat bag list, and branches on the item's type string. Types
 * "1" and "3" may open a CommonDialog, and the Card* confirm and cancel listeners finish that
 * work. Type "2" sends at once, and type "10" opens RechargeActivity. Every value read or written
 * here belongs to the LivingOld activity passed in.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.CardBagResponse.BagInfo;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class CardBagClickListener implements AdapterView.OnItemClickListener {
	CardBagClickListener(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	/**
	 * The activity whose bag lists, room info and dialogs this listener uses, and whose send
	 * methods it calls. The dialog listeners reach the activity through this field.
	 */
	final LivingOld livingOld;

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int width = view.getWidth();
		int height = view.getHeight();
		// startX is the horizontal centre of the cell within the grid. For example, a left edge of
		// 200 and a width of 100 give 250.
		int startX = view.getLeft() + width / 2;
		// startY turns the cell's top into screen terms by counting from the bottom of the screen.
		// With heightPixels 1920, grid height 600, cell top 120 and height 100, it is
		// 1920-600+120-50 = 1390. startX, startY, width and height are passed on as the start
		// geometry for the send calls.
		int startY = livingOld.displayMetrics.heightPixels - parent.getHeight() + view.getTop() - height / 2;
		String content = "";
		BagInfo.UserBagInfo item = null;
		if (livingOld.bagGrouped) {
			// A group index past the end of bagGroups ends the tap with no action.
			if (livingOld.bagGroupIndex >= livingOld.bagGroups.size()) {
				return;
			}
			// A position past the end is set to the last item of the current group, so a tap that
			// no longer matches the list still resolves to an item.
			if (position >= livingOld.bagGroups.get(livingOld.bagGroupIndex).size()) {
				position = livingOld.bagGroups.get(livingOld.bagGroupIndex).size() - 1;
			}
			item = livingOld.bagGroups.get(livingOld.bagGroupIndex).get(position);
		} else {
			if (position >= livingOld.bagItems.size()) {
				position = livingOld.bagItems.size() - 1;
			}
			item = (BagInfo.UserBagInfo) livingOld.bagItems.get(position);
		}

		String giftId = item.getGiftid();
		String type = item.getType();
		// Any non-empty type other than "1" uses the item's own url as content. Type "1", or a
		// null or empty type, falls back to the tips data url when tips data exists. A null result
		// becomes "".
		if (type != null && !type.equals("") && !type.equals("1")) {
			content = item.getUrl();
		} else if (item.getTipsdata() != null) {
			content = item.getTipsdata().getUrl();
		}
		if (content == null) {
			content = "";
		}
		// Nothing is sent without roomInfo. The room id is cached on the activity the first time
		// and reused after that.
		if (livingOld.roomInfo != null) {
			if (livingOld.currentRoomId == null) {
				livingOld.currentRoomId = livingOld.roomInfo.getRoomid();
			}
			String roomId = livingOld.currentRoomId;

			if ("1".equals(type)) {
				String detail = livingOld.getString(R.string.card_send_msg);
				// The star level string is halved, so "4" gives 2.0. All three values are parsed
				// from the item's tips data.
				float power = Float.parseFloat(item.getTipsdata().getStar_level()) / 2;
				int anchor = Integer.parseInt(item.getTipsdata().getLevel());
				int convert = Integer.parseInt(item.getTipsdata().getRcn_count());
				boolean haveDetail = false;
				// Each value that qualifies adds a bracketed fragment. For example, power 2.0,
				// level 0 and count 3 add two fragments and set haveDetail. Only then does the
				// user have to confirm; otherwise the card is sent at once.
				if (power >= 1.5) {
					detail += "[" + power + livingOld.getString(R.string.card_send_msg_1) + "]";
					haveDetail = true;
				}
				if (anchor > 0) {
					detail += "[" + anchor + livingOld.getString(R.string.card_send_msg_2) + "]";
					haveDetail = true;
				}
				if (convert > 0) {
					detail += "[" + convert + livingOld.getString(R.string.card_send_msg_3) + "]";
					haveDetail = true;
				}
				String message = detail + livingOld.getString(R.string.card_send_msg_card);
				if (haveDetail) {
					livingOld.cardSendDialog = new CommonDialog(livingOld);
					livingOld.cardSendDialog.setTitleRes(R.string.card_send_tips);
					livingOld.cardSendDialog.setMessage(message);
					livingOld.cardSendDialog.setCanceledOnTouchOutside(true);
					livingOld.cardSendDialog.setPositiveButtonRes(
							R.string.exit_app_confirm, new CardSendConfirmListener(this, giftId, type, roomId, content, startX, startY, width, height));
					livingOld.cardSendDialog.setNegativeButtonRes(R.string.exit_app_cancel, new CardSendCancelListener(this));
					livingOld.cardSendDialog.show();
				} else {
					// Sends with the same arguments the confirm button would pass, then shows the
					// loading indicator.
					livingOld.getSendGiftData(giftId, type, "1", roomId, content, startX, startY, width, height);
					livingOld.showLoading();
				}
			} else if ("2".equals(type)) {
				livingOld.getSendGiftData(giftId, type, "1", roomId, content, startX, startY, width, height);
				livingOld.showLoading();
			} else if ("3".equals(type)) {
				// Type "3" always asks for confirmation, and its confirm listener calls useCard
				// instead of getSendGiftData.
				livingOld.cardUseDialog = new CommonDialog(livingOld);
				livingOld.cardUseDialog.setTitleRes(R.string.card_send_tips);
				livingOld.cardUseDialog.setMessage(livingOld.getString(R.string.confirm_to_use));
				livingOld.cardUseDialog.setCanceledOnTouchOutside(true);
				livingOld.cardUseDialog.setPositiveButtonRes(
						R.string.exit_app_confirm, new CardUseConfirmListener(this, giftId, type, roomId, content, startX, startY, width, height));
				livingOld.cardUseDialog.setNegativeButtonRes(R.string.exit_app_cancel, new CardUseCancelListener(this));
				livingOld.cardUseDialog.show();
			} else if ("10".equals(type)) {
				// Type "10" stores the gift id on the application singleton, then starts
				// RechargeActivity with request code 100. Its result comes back to LivingOld's
				// onActivityResult.
				BelneLioApplication.getInstance().giftId = item.getGiftid();
				livingOld.buildChatTargetList();
				Intent intent = new Intent(livingOld, RechargeActivity.class);
				intent.putExtra("fromRoom", true);
				intent.putExtra("rebate", true);
				livingOld.startActivityForResult(intent, 100);
				return;
			}
		}
	}
}
