package com.belnelio.view.pull;

import android.view.View;

final class NormalAnimatorListener extends com.b.a.c {
	final NormalPullToRefreshView owner;

	NormalAnimatorListener(NormalPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void b(com.b.a.a animator) {
		super.b(animator);
		owner.headerImage.setVisibility(View.VISIBLE);
		owner.headerText.setVisibility(View.GONE);
	}
}
