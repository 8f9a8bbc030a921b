package com.belnelio.ui.live;

import android.view.View;

public final class ViewFadeOutListener implements com.b.a.b {
	final Living owner;
	View view;

	/**
	 * Constructing this shows the view at once and posts message 300 after 750 ms.
	 */
	public ViewFadeOutListener(Living owner, View view) {
		this.owner = owner;
		this.view = view;
		this.view.setVisibility(0);
		owner.uiHandler.sendEmptyMessageDelayed(300, 750L);
	}

	@Override
	public final void a(com.b.a.a animator) {
	}

	@Override
	public final void b(com.b.a.a animator) {
		view.setVisibility(View.GONE);
	}
}
