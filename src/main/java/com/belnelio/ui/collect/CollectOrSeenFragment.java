/*
 * Shows two switchable lists, favorites (the list_fav url) and browse history, each cached in its
 * own ArrayList, with pull-to-refresh, edit mode and multi-delete. The field url selects the
 * current tab. getCurrentList, the empty views, the tab counts and the delete endpoint all branch
 * on it, so it must be set in onActivityCreated before any of them run. A tab's first show sends a
 * list request, and CollectListCallback copies the reply into that tab's list; later shows reuse
 * the cache. Deleting marks rows through isDel, confirms in a CommonDialog and posts the ids, and
 * CollectDeleteCallback then removes deleteList from the list.
 */
package com.belnelio.ui.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.CollectAdapter;
import com.belnelio.bean.http.CollectInfo;
import com.belnelio.bean.http.CollectResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectOrSeenFragment extends Fragment implements
		OnClickListener, PullRefreshListener {

	private LinearLayout bottomLayout;

	private ImageView editButton;
	private ImageView switchButton;

	private Button cancelButton;
	private Button deleteButton;

	TextView collectTab;
	TextView seenTab;
	private TextView underlineLeft;
	private TextView underlineRight;

	/**
	 * True while edit mode is off; it gates the edit buttons so a second tap while editing does
	 * nothing.
	 */
	private boolean editable;

	private ImageView rightImageView;

	ListView collectListView;

	/** 最近一次请求返回的数据 */
	ArrayList<CollectInfo> collectInfos;
	
	/**
	 * The arguments bundle is empty, and nothing in this class reads it.
	 */
	public static CollectOrSeenFragment newInstance(){
		CollectOrSeenFragment fragment = new CollectOrSeenFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_collect, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		MobclickAgent.onError(this.getActivity());
		EventTracker.reportEnterCollect(this.getActivity());
		
		// Every view is looked up on the host activity rather than on the inflated view, so
		// lookups work only once the layout is attached, as it is from onActivityCreated on.
		FragmentActivity activity = getActivity();
		
		TextView pageNameTextView = (TextView) activity
				.findViewById(R.id.page_name_textview);
		TextView pageNameTitleTextView = (TextView) activity
				.findViewById(R.id.page_name_title);
		activity.findViewById(R.id.back_imageview)
				.setOnClickListener(this);
		pageNameTextView.setText(R.string.my_usercenter_title);
		pageNameTitleTextView.setText(R.string.my_usercenter_focus);
		pageNameTitleTextView.setVisibility(View.VISIBLE);
		rightImageView = (ImageView) activity.findViewById(R.id.right_imageView);
		rightImageView.setBackgroundResource(R.drawable.favorite_edit_selector);
		rightImageView.setOnClickListener(this);
		rightImageView.setVisibility(View.VISIBLE);
		editButton = (ImageView) activity.findViewById(R.id.btnEditTheList);
		editable = true;
		// The favorites tab is current at start; url must be set before any click, refresh or
		// getCurrentList call reads it.
		url = "/wap/belnelio_favorite/list_fav";

		switchButton = (ImageView) activity.findViewById(R.id.switchbtn);
		switchButton.setImageResource(R.drawable.collect_seen_top_btn_collect);

		bottomLayout = (LinearLayout) activity.findViewById(R.id.collectSeenBottomLayout);

		cancelButton = (Button) activity.findViewById(R.id.btnCollectSeenCancel);
		deleteButton = (Button) activity.findViewById(R.id.btnCollectSeenDelete);

		collectTab = (TextView) activity.findViewById(R.id.textSwitchBtnCollectName);
		seenTab = (TextView) activity.findViewById(R.id.textSwitchBtnSeenName);

		collectTab.setOnClickListener(this);
		seenTab.setOnClickListener(this);

		underlineLeft = (TextView) activity.findViewById(R.id.underline_left);
		underlineRight = (TextView) activity.findViewById(R.id.underline_right);

		collectListView = (ListView) activity.findViewById(R.id.collectlist);

		collectListView.setOnItemClickListener(new ItemClickListener(CollectOrSeenFragment.this));
		collectListView.setOnTouchListener(new ItemTouchListener(CollectOrSeenFragment.this));
		
		editButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		getActivity().findViewById(R.id.nocollect).setOnClickListener(this);
		getActivity().findViewById(R.id.noseen).setOnClickListener(this);
		
		pullToRefreshView = (NormalPullToRefreshView) getActivity()
				.findViewById(R.id.collect_pull_refresh_view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setPullToRefreshState(true);
		
		// This only styles the favorites tab. No request or adapter is set up here, so adapter
		// stays null until a tab list is shown or a reply arrives.
		showCollectTab();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventTracker.trackResume(this.getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.trackPause(this.getActivity());
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_imageview:
			getActivity().finish();
			break;
			
		case R.id.btnEditTheList:
		case R.id.right_imageView:
			if (!editable) {
				break;
			}
			// Edit mode starts only when the current list has rows, and setEditMode itself does
			// nothing while adapter is null.
			if (getCurrentList() != null
					&& getCurrentList().size() > 0) {
				setEditMode(true);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.switchbtn:
			toggleTab();
			break;

		case R.id.textSwitchBtnCollectName:
			showCollectTab();
			showCollectList();
			break;
		case R.id.textSwitchBtnSeenName:
			// The history tab is styled inline, mirroring showCollectTab.
			collectTab.setTextColor(getActivity().getResources().getColor(
					R.color.head_title_text_color));
			seenTab.setTextColor(getActivity().getResources().getColor(
					R.color.head_bg_color));
			underlineLeft.setVisibility(View.INVISIBLE);
			underlineRight.setVisibility(View.VISIBLE);
			showSeenList();
			break;

		case R.id.btnCollectSeenDelete:
			StringBuffer sb = new StringBuffer();
			deleteList = new ArrayList<CollectInfo>();
			// Collects the marked rows in order, building ids like "12,34," together with the
			// matching deleteList that CollectDeleteCallback later removes.
			for (int n = 0; n < getCurrentList().size(); n++) {
				if (getCurrentList().get(n).isDel) {
					sb.append(getCurrentList().get(n).getRoomid()).append(",");
					deleteList.add(getCurrentList().get(n));
				}
			}
			String deleteids = "";			
			if (sb.length() > 0) {
				// Drops the trailing comma, so "12,34," becomes "12,34". An empty buffer leaves
				// deleteids as it is.
				deleteids = sb.toString().trim().substring(0,sb.toString().trim().length() - 1);
			}
			
			if (deleteList != null && deleteList.size() > 0) {
				deleteCount = deleteList.size();
				String value = deleteCount + "";
				
				// String.replace swaps every N in the resource text for the count; for example, 3
				// selected rows put 3 in each of those places.
				String deleteTips = getString(R.string.delete_tips).replace("N", value);
				CommonDialog commonDialog = new CommonDialog(getActivity());
				commonDialog.setTitleRes(R.string.warmtips);
				commonDialog.setMessage(deleteTips);
				commonDialog.setPositiveButtonRes(R.string.exit_app_confirm,
						new DeleteConfirmListener(CollectOrSeenFragment.this, deleteids, commonDialog));
				commonDialog.setNegativeButtonRes(R.string.exit_app_cancel,
						new DeleteCancelListener(CollectOrSeenFragment.this,commonDialog));
				commonDialog.show();
			} else {
				// With no row marked there is only a toast, and its wording is chosen by tab.
				if (url.equals("/wap/belnelio_favorite/list_fav")) {
					CommonUtils.showToast(getActivity(),getString(R.string.choosecancel));
				} else {
					CommonUtils.showToast(getActivity(),getString(R.string.chooseseencancel));
				}			
			}
			break;
		case R.id.btnCollectSeenCancel:
			// Clears the marks on the current list, then leaves edit mode.
			if (collectInfos != null) {
				for (CollectInfo info : getCurrentList()) {
					info.isDel = false;
				}
			}
			setEditMode(false);
			adapter.notifyDataSetChanged();
			break;
		case R.id.nocollect:
		case R.id.noseen:
			// Tapping an empty view or the failure view retries the request for the current tab.
			showEmptyState(false);
			pullToRefreshView.setPullToRefreshState(true);
			requestList();
			break;
		default:
			break;
		}
	}
	
	private void showCollectTab() {
		collectTab.setTextColor(getActivity().getResources().getColor(
				R.color.head_bg_color));
		seenTab.setTextColor(getActivity().getResources().getColor(
				R.color.head_title_text_color));
		underlineLeft.setVisibility(View.VISIBLE);
		underlineRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The other list keeps its data, so switching back shows the cached items without a request.
	 * Only the first switch to each tab, marked by that tab's own flag, sends a request. The flags
	 * are shared with showCollectList and showSeenList.
	 */
	private void toggleTab() {
		// Flips url together with the adapter; the code below reads the new url through
		// getCurrentList and the first-load flags.
		if (url.equals("/wap/belnelio_favorite/list_fav")) {
			adapter = new CollectAdapter(this, historyList);
			url = "/wap/belnelio_userinfo/browse_history";
		} else {
			adapter = new CollectAdapter(this, favoriteList);
			url = "/wap/belnelio_favorite/list_fav";
		}

		collectListView.setAdapter(adapter);
		setEditMode(false);

		// Marks left from the previous edit session are cleared, so a later delete sends only new
		// choices.
		for (CollectInfo info : getCurrentList()) {
			info.isDel = false;
		}
		// A cached tab shows its data at once; the first visit sends a request.
		if (!isFirstLoad()) {
			showEmptyState(getCurrentList().size() == 0);
			updateTabCounts();
		} else {
			pullToRefreshView.setPullToRefreshState(true);
			requestList();
			// The flag flips when the request is sent, not when it succeeds, so a failed first
			// load is retried only by a pull or by tapping the empty view.
			markLoaded();
		}

		// Only toggleTab changes the switch image; the tab text colors stay as they were.
		updateSwitchButton();
	}
	
	/**
	 * Same steps as toggleTab, but it always lands on the favorites tab. Tapping it while already
	 * there re-binds the adapter and clears the marks without a request.
	 */
	private void showCollectList() {
		adapter = new CollectAdapter(this, favoriteList);
		url = "/wap/belnelio_favorite/list_fav";

		collectListView.setAdapter(adapter);
		setEditMode(false);

		for (CollectInfo info : getCurrentList()) {
			info.isDel = false;
		}
		if (!isFirstLoad()) {
			showEmptyState(getCurrentList().size() == 0);
			updateTabCounts();
		} else {
			pullToRefreshView.setPullToRefreshState(true);
			requestList();
			markLoaded();
		}
	}

	/**
	 * History counterpart of showCollectList.
	 */
	private void showSeenList() {
		adapter = new CollectAdapter(this, historyList);
		url = "/wap/belnelio_userinfo/browse_history";
		collectListView.setAdapter(adapter);
		setEditMode(false);

		for (CollectInfo info : getCurrentList()) {
			info.isDel = false;
		}
		if (!isFirstLoad()) {
			showEmptyState(getCurrentList().size() == 0);
			updateTabCounts();
		} else {
			pullToRefreshView.setPullToRefreshState(true);
			requestList();
			markLoaded();
		}
	}

	final void updateSwitchButton() {
		if (url.equals("/wap/belnelio_favorite/list_fav")) {
			switchButton
					.setImageResource(R.drawable.collect_seen_top_btn_collect);
		} else {
			switchButton.setImageResource(R.drawable.collect_seen_top_btn_seen);
		}
	}

	/**
	 * With adapter null nothing changes, not even the bottom bar. Pull-to-refresh stays off for as
	 * long as edit mode is on.
	 */
	protected final void setEditMode(boolean editMode) {
		if (adapter != null) {
			pullToRefreshView.setPullEnable(!editMode);
			if (editMode) {
				rightImageView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);
				// 2: 编辑（可选择删除）模式
				adapter.setSelectMode(2);
				editable = false;
			} else {
				rightImageView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
				editable = true;
				// 1: 普通浏览模式
				adapter.setSelectMode(1);
			}
			// Recounted in both modes so the delete label matches the marks.
			updateDeleteButton();
		}
	}

	/**
	 * Only base params are sent. CollectListCallback keeps the url the request was sent for.
	 */
	private void requestList() {
		HashMap<String, String> params = BaseActivity.buildBaseParams();

		RequestParams requestParams = new RequestParams(params);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this.getActivity(), url),
				requestParams, new CollectListCallback(this, CollectResponse.class));
	}

	/**
	 * CollectDeleteCallback calls this before setEditMode(false), on success and on failure.
	 */
	public final void onDeleteFinished() {
		editable = true;
		adapter.setSelectMode(1);
		adapter.notifyDataSetChanged();
		showEmptyState(getCurrentList().size() == 0);
	}

	/**
	 * roomIds is the comma-separated id list. The endpoint is picked from url at send time,
	 * pairing list_fav with delete_fav and the history url with del_browse_history.
	 */
	public final void deleteItems(String roomIds) {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).showLoading();
		}
		HashMap<String, String> params = BaseActivity.buildBaseParams();
		params.put("roomids", roomIds);
		String deleteUrl = url.equals("/wap/belnelio_favorite/list_fav") ? "/wap/belnelio_favorite/delete_fav"
				: "/wap/belnelio_userinfo/del_browse_history";
		RequestParams requestParams = new RequestParams(params);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(getActivity(), deleteUrl),
				requestParams, new CollectDeleteCallback(this, HttpBaseResponse.class));
	}

	/**
	 * For example, two marked rows give an enabled white button reading the delete label plus
	 * "(2)"; zero rows give a disabled gray button with the plain label.
	 */
	public final void updateDeleteButton() {
		int selectedCount = 0;
		for (int n = 0; n < getCurrentList().size(); n++) {
			if (getCurrentList().get(n).isDel) {
				selectedCount++;
			}
		}
		if (selectedCount <= 0) {
			deleteButton.setText(getResources().getString(R.string.collect_seen_delete));
			deleteButton.setEnabled(false);
			deleteButton.setTextColor(getResources().getColor(R.color.gray));
		} else {
			deleteButton.setEnabled(true);
			deleteButton.setTextColor(getResources().getColor(R.color.white));
			String text = getResources().getString(R.string.collect_seen_delete)
					+ "(" + String.valueOf(selectedCount) + ")";
			deleteButton.setText(text);
		}
	}

	/**
	 * An empty state also drops the counts from both tab labels, and the empty view shown depends
	 * on url.
	 */
	protected final void showEmptyState(boolean empty) {
		if (!empty) {
			getActivity().findViewById(R.id.nocollect).setVisibility(View.GONE);
			getActivity().findViewById(R.id.noseen).setVisibility(View.GONE);
			collectListView.setVisibility(View.VISIBLE);
		} else {
			collectListView.setVisibility(View.GONE);
			collectTab.setText(getActivity().getResources().getString(R.string.mycollect));
			seenTab.setText(getActivity().getResources().getString(R.string.myseen));
			if (url.equals("/wap/belnelio_favorite/list_fav")) {
				getActivity().findViewById(R.id.nocollect).setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.noseen).setVisibility(View.GONE);
				getActivity().findViewById(R.id.imgNoCollect).setBackgroundResource(R.drawable.collect_seen_no);
				((TextView) getActivity().findViewById(R.id.textNoCollect))
						.setText(getActivity().getResources().getString(R.string.collect_null));
			} else {
				getActivity().findViewById(R.id.nocollect).setVisibility(View.GONE);
				getActivity().findViewById(R.id.noseen).setVisibility(View.VISIBLE);
				getActivity().findViewById(R.id.imgNoSeen).setBackgroundResource(R.drawable.collect_seen_no);
				((TextView) getActivity().findViewById(R.id.textNoSeen))
						.setText(getActivity().getResources().getString(R.string.seen_null));
			}
		}
	}

	/** 在当前标签上显示 "直播中数量/总数" */
	protected final void updateTabCounts() {
		// A row counts as live when getLive_minute is not "0". For example, 5 rows with 2 live on
		// favorites give the mycollect label plus "(2/5)" and a plain history label.
		int liveCount = 0;
		for (CollectInfo info : getCurrentList()) {
			if (!info.getLive_minute().equals("0")) {
				liveCount++;
			}
		}
		if (url.equals("/wap/belnelio_favorite/list_fav")) {
			seenTab.setText(getActivity().getResources().getString(R.string.myseen));
			collectTab.setText(getActivity().getResources().getString(R.string.mycollect)
					+ "(" + String.valueOf(liveCount) + "/" + String.valueOf(getCurrentList().size()) + ")");
		} else {
			collectTab.setText(getActivity().getResources().getString(R.string.mycollect));
			seenTab.setText(getActivity().getResources().getString(R.string.myseen)
					+ "(" + String.valueOf(liveCount) + "/" + String.valueOf(getCurrentList().size()) + ")");
		}
	}
	
	/**
	 * A pull reloads the current tab, and CollectListCallback stops the indicator when the reply
	 * comes.
	 */
	@Override
	public final void onRefreshStart() {
		requestList();
	}

	/**
	 * This replaces the list of the tab whose request url is given with the response items. The
	 * same object references are shared, not copies.
	 */
	protected final void syncDataToList(String url) {
		// The parameter url is the request url and shadows the field, so a late reply fills its
		// own tab's cache.
		if (collectInfos != null) {
			if (url.equals("/wap/belnelio_favorite/list_fav")) {
				favoriteList.clear();
				for (CollectInfo info : collectInfos) {
					favoriteList.add(info);
				}
			}else{
				historyList.clear();
				for (CollectInfo info : collectInfos) {
					historyList.add(info);
				}
			}
		}
	}

	
	/** 当前列表的请求路径 */
	String url;

	NormalPullToRefreshView pullToRefreshView;
	
	/** 收藏列表数据 */
	ArrayList<CollectInfo> favoriteList = new ArrayList<CollectInfo>();
	/** 观看历史列表数据 */
	ArrayList<CollectInfo> historyList = new ArrayList<CollectInfo>();

	/** 将要删除的数据 */
	ArrayList<CollectInfo> deleteList;
	
	/**
	 * Set to the marked count when the confirm dialog opens, and reset to 0 after a successful
	 * delete.
	 */
	int deleteCount = 0;


	/**
	 * Any url other than list_fav maps to historyList. Calling this while url is still null, that
	 * is before onActivityCreated, throws.
	 */
	protected final ArrayList<CollectInfo> getCurrentList() {
		return url.equals("/wap/belnelio_favorite/list_fav") ? favoriteList
				: historyList;
	}

	/**
	 * Replaced on every tab change and list reply; null until the first of these.
	 */
	CollectAdapter adapter;

	/**
	 * Shared with ItemTouchListener. touchSelecting is true while a move is inside the right edge
	 * strip, and selectedPosition is the last toggled row, reset to -1 when the finger lifts.
	 */
	boolean touchSelecting;
	int selectedPosition = -1;

	/**
	 * Width, in pixels, of the right edge strip that ItemTouchListener uses.
	 */
	private final int edgeWidth = 50;

	/** 触点是否落在列表右侧的滑动选择区域内 */
	protected final boolean isAtRightEdge(int x) {
		// For example, with getRight() at 1080, any x from 1030 up counts. Returns false before
		// the list view is found.
		return collectListView != null
				&& collectListView.getRight() - edgeWidth <= x;
	}

	/**
	 * There is one first-load flag per tab, read and set through isFirstLoad and markLoaded
	 * according to the current url.
	 */
	private boolean firstLoad = true;
	private boolean firstSeenLoad = true;

	private boolean isFirstLoad() {
		return url.equals("/wap/belnelio_favorite/list_fav") ? firstLoad : firstSeenLoad;
	}

	private void markLoaded() {
		if (url.equals("/wap/belnelio_favorite/list_fav")) {
			firstLoad = false;
		} else {
			firstSeenLoad = false;
		}
	}
	
	/**
	 * Has no body, so the call in CollectListCallback changes nothing.
	 */
	protected static void noOp(){
		
	}
}
