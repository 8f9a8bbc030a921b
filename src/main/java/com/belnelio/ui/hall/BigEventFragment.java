/*
 * Shows a paged list of events in a pull-to-refresh list with a time header and a logo footer.
 * onCreateView wires a scroll listener and a header-refresh listener that each hold this fragment,
 * then calls loadEvents, which posts the current page with a BigEventCallback. handleEventResponse
 * applies a response: it stores the more-flag, advances page and either replaces or extends events
 * depending on refreshing. page, hasMore, loading and refreshing are package-visible fields shared
 * with those helper classes.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnelio.R;
import com.belnelio.adapter.EventAdapter;
import com.belnelio.bean.http.EventBean;
import com.belnelio.bean.http.EventResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;
import com.belnelio.view.TimerTextView;
import com.belnelio.view.pull.NormalPullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class BigEventFragment extends Fragment {

	HallActivity activity;
	EventAdapter adapter;
	ArrayList<EventBean> events = new ArrayList<EventBean>();
	NormalPullToRefreshView eventListView;
	TimerTextView timeTextView;
	ListView listView;
	/**
	 * Page number sent with each request; handleEventResponse increments it after every response
	 * that has data, so the next loadEvents asks for the following page.
	 */
	int page = 1;
	int hasMore = 1; // 是否有更多,默认是有的

	boolean loading = false; // 判断是否正在加载
	/**
	 * Starts true, so the first response replaces the list instead of appending to it.
	 */
	boolean refreshing = true;

	/**
	 * Sets page back to 1 so the next loadEvents requests the first page again.
	 */
	static void resetPage(BigEventFragment fragment) {
		fragment.page = 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (HallActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bigevent_fragment, container,
				false);

		eventListView = (NormalPullToRefreshView) view
				.findViewById(R.id.eventlist);

		// Reset here because a fragment can outlive its view, so a recreated view starts again
		// from page 1.
		page = 1;

		eventListView.getRefreshableView().setOnScrollListener(new BigEventScrollListener(this));
		eventListView.setOnHeaderRefreshListener(new BigEventRefreshListener(this));

		// 头部时间显示
		View headerView = LayoutInflater.from(activity).inflate(
				R.layout.item_event_time, null);
		timeTextView = (TimerTextView) headerView
				.findViewById(R.id.currenttime);

		// 列表底部图片
		View footerView = LayoutInflater.from(activity).inflate(
				R.layout.anchor, null);
		ImageView footerImg = (ImageView) footerView
				.findViewById(R.id.anchorimg);
		footerImg.setImageResource(R.drawable.event_logo);

		listView = eventListView.getRefreshableView();
		listView.setBackgroundResource(0);
		listView.setDividerHeight(0);
		listView.setFocusable(false);
		// Header and footer are added before loadEvents can set an adapter, and false keeps them
		// from being selected.
		listView.addHeaderView(headerView, null, false);
		listView.addFooterView(footerView, null, false);
		loadEvents();
		return view;
	}

	/**
	 * 加载赛事数据
	 */
	public final void loadEvents() {

		HashMap<String, String> params = HallActivity.buildBaseParams();
		activity.showLoading();
		params.put("page", String.valueOf(page));
		Logger.getInstance().error("page:" + page);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(activity,
						"/wap/belnelio_top/import_event"), new RequestParams(
						params), new BigEventCallback(this, EventResponse.class));
	}

	/**
	 * 处理赛事数据
	 */
	static void handleEventResponse(BigEventFragment fragment,
			EventResponse response) {
		// A response with no data changes nothing, not even page.
		if (response.getData() != null) {
			fragment.hasMore = response.getData().getIsmore();
			fragment.timeTextView.invalidate();
			fragment.page++;
			// While refreshing, events is replaced by the response's own list when it carries one.
			// A new adapter is set only when that list has entries.
			if (fragment.refreshing) {
				fragment.events.clear();
				if (response.getData().getEvent_ret() != null) {
					fragment.events = response.getData().getEvent_ret();
				}
				if (response.getData().getEvent_ret() != null
						&& response.getData().getEvent_ret().size() > 0) {
					fragment.adapter = new EventAdapter(fragment.activity,
							fragment.events);
					fragment.listView.setAdapter(fragment.adapter);
				}
			} else {
				// Appending keeps the existing adapter and only notifies it; an adapter is created
				// only if none was set yet.
				fragment.events.addAll(response.getData().getEvent_ret());
				if (fragment.adapter == null) {
					fragment.adapter = new EventAdapter(fragment.activity,
							fragment.events);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
