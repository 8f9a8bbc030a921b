package com.belnelio.view.pull;

import android.util.Log;

import com.b.a.an;
import com.b.a.au;

final class PullTopLogListener implements au {
	final PullToRefreshView owner;

	PullTopLogListener(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Log.e("PullToRefreshView", (new StringBuilder("top value: ")).append(valueanimator.e()).toString());
	}
}
