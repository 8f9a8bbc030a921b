package com.belnelio.ui.live;

import android.view.View;

final class GiftRecipientClickListener implements View.OnClickListener {
	final Living living;

	GiftRecipientClickListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onClick(View v) {
		// The view's tag must be a Boolean. When it is false, selected users are collected before
		// the panel switches to state 2.
		boolean opened = ((Boolean) v.getTag()).booleanValue();
		if (opened) {
			Living.showChatTargetDialog(this.living, 0, false);
		} else {
			this.living.collectSelectedUsers();
			Living.showChatTargetDialog(this.living, 2, false);
		}
	}

}
