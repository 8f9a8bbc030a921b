package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

final class GiftNumberConfirmListener implements View.OnClickListener {
	GiftNumberConfirmListener(GiftNumberItemClickListener itemListener) {
		this.itemListener = itemListener;
	}
	final GiftNumberItemClickListener itemListener;

	public final void onClick(View v) {
		String value = itemListener.living.giftNumberEdit.getText().toString();
		// Empty and "0" entries show a toast and leave the dialog open.
		if (value == null || "".equals(value)) {
			CommonUtils.showToast(itemListener.living, itemListener.living.getString(R.string.can_not_null));
			return;
		} else if ("0".equals(value)) {
			CommonUtils.showToast(itemListener.living, itemListener.living.getString(R.string.can_not_zero));
			return;
		} else {
			CommonUtils.toggleSoftKeyboard(false, itemListener.living, itemListener.living.giftNumberEdit);
			itemListener.living.giftNumberDialog.dismiss();
			// Reparsing normalizes the shown number, so "007" becomes "7". Non-digit text or
			// values past the int range throw.
			itemListener.living.giftNumberText.setText(String.valueOf(Integer.parseInt(value)));
			return;
		}
	}
}
