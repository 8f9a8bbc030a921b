/*
 * Done callback that removes its view from the Living gift container; the view is fixed at
 * construction.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.OnDoneListener;

final class ViewRemoverListener implements OnDoneListener {
	final Living living;
	private View view;

	public ViewRemoverListener(Living living, View view) {
		this.living = living;
		this.view = view;
	}

	@Override
	public final void onDone() {
		living.giftContainer.removeView(view);
	}
}
