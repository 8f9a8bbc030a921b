package com.belnelio.view.pull;

import android.util.Log;

import com.b.a.an;
import com.b.a.au;

final class SmoothOffsetListener implements au {
	final SmoothListView listView;

	SmoothOffsetListener(SmoothListView smoothlistview) {
		listView = smoothlistview;
	}

	@Override
	public final void a(an valueanimator) {
		Log.d("SmoothListView", (new StringBuilder("height value: ")).append(valueanimator.e()).toString());
		listView.setTopMargin((Integer) valueanimator.e());
	}
}
