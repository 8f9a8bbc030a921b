package com.belnelio.view.pull;

import android.util.Log;

import com.b.a.an;
import com.b.a.au;

final class HallTopLogListener implements au {
	final HallPullToRefreshView owner;

	HallTopLogListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Log.e("HallPullToRefreshView", (new StringBuilder("top value: ")).append(valueanimator.e()).toString());
	}
}
