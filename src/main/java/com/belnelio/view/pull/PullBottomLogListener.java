package com.belnelio.view.pull;

import android.util.Log;

import com.b.a.an;
import com.b.a.au;

final class PullBottomLogListener implements au {
	final PullToRefreshView owner;

	PullBottomLogListener(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Log.e("PullToRefreshView", (new StringBuilder("bottom value: ")).append(valueanimator.e()).toString());
	}
}
