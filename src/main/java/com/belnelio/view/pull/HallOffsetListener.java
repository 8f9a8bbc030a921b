package com.belnelio.view.pull;

import com.b.a.an;
import com.b.a.au;

final class HallOffsetListener implements au {
	final HallPullToRefreshView owner;

	HallOffsetListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Integer i = (Integer) valueanimator.e();
		owner.setHeaderTopMargin(i);
	}
}
