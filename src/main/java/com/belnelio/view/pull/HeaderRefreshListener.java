/*
 * SmoothListView calls onHeaderRefresh when a release leaves its margin above half of restMargin.
 */
package com.belnelio.view.pull;

/**
 * 下拉刷新接口
 * 
 * @ClassName: HeaderRefreshListener
 */
public interface HeaderRefreshListener {
	public void onHeaderRefresh();
}
