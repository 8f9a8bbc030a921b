package com.belnelio.view.pull;

import com.b.a.an;
import com.b.a.au;

final class NormalOffsetListener implements au {
	final NormalPullToRefreshView owner;

	NormalOffsetListener(NormalPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void a(an valueanimator) {
		Integer i = (Integer) valueanimator.e();
		owner.setHeaderTopMargin(i);
	}
}
