package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.OnDoneListener;

final class ViewRemoverListener implements OnDoneListener {
	final Living outer;
	private View view;

	public ViewRemoverListener(Living outer, View view) {
		this.outer = outer;
		this.view = view;
	}

	@Override
	public final void onDone() {
		// Removes only the view given at construction from the gift container.
		outer.giftContainer.removeView(view);
	}
}
