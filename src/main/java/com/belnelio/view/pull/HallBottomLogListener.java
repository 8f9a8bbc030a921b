package com.belnelio.view.pull;

import android.util.Log;

import com.b.a.an;
import com.b.a.au;

final class HallBottomLogListener implements au {
	final HallPullToRefreshView owner;

	HallBottomLogListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Log.e("HallPullToRefreshView", (new StringBuilder("bottom value: ")).append(valueanimator.e()).toString());
	}
}
