package com.belnelio.view.pull;

public interface HallPullMarker {
	// Released on the other zone's label: the list switches to view.getZone().
	public void onFooterRefresh(HallPullToRefreshView view);
}
