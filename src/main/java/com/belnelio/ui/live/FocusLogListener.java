/*
 * Focus listener that only writes each focus change to the error log under the "Living" tag. It
 * changes no state.
 */
package com.belnelio.ui.live;

import android.util.Log;
import android.view.View;

final class FocusLogListener implements View.OnFocusChangeListener {
	final Living living;

	FocusLogListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		Log.e("Living", "hasFocus: " + hasFocus);
	}

}
