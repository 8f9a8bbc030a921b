/*
 * Hosts the ranking lists in a FrameLayout and starts with the star list. Tapping the title row
 * calls showRankingPopup, which opens a drop-down PopupWindow listing six ranking names. The popup
 * and its list are built on first use and kept in fields for later opens. Key, touch, item and
 * arrow listeners are separate classes that receive this fragment, and popupStatus is set to 1
 * each time the popup is shown.
 */
package com.belnelio.ui.hall;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.GroupAdapter;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment {
	
	private LinearLayout rankLayout,titleLayout;
	StarOfListFragment starFragment;
	WeekFragment weekFragment;
	ConsumeFragment consumeFragment;
	MobileConsumeListFragment mobileConsumeFragment;
	RecruitFragment recruitFragment;
	FirstChargeFragment firstChargeFragment;
	HallActivity hallActivity;
	TextView titleText;
	ImageView titleImage;
	FrameLayout rankingLayout;
	Context context;
	ListView groupListView;
	PopupWindow popupWindow;
	View popupView;
	List<String> rankNames;
	GroupAdapter adapter;
	LinearLayout popLayout;
	int popupStatus = 0;
	public static RankingFragment newInstance() {
		RankingFragment fragment = new RankingFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes the host is a HallActivity, whose fragment manager is used for the ranking
		// container.
		hallActivity = (HallActivity) getActivity();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ranking_fragment, container, false);	
		context = getActivity();		
		rankLayout = (LinearLayout)rootView.findViewById(R.id.rankd);		
		titleLayout = (LinearLayout)rootView.findViewById(R.id.lin);
		titleText = (TextView)rootView.findViewById(R.id.tvtitle);
		titleImage = (ImageView)rootView.findViewById(R.id.tvimg);
		// The initial title matches the first popup entry and the star list placed in the
		// container below.
		titleText.setText("明星榜");
		titleLayout.setOnClickListener(new RankingArrowClickListener(this));
		rankingLayout = (FrameLayout)rootView.findViewById(R.id.ranking_layout);
		starFragment = new StarOfListFragment();
		// The activity's fragment manager is used and the star list replaces whatever the
		// container holds, without going on the back stack.
		FragmentTransaction transaction = hallActivity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.ranking_layout, starFragment);
		transaction.commit();

		return rootView;
	}

	/**
	 * Builds the popup on the first call, then reattaches its listeners and shows it below the
	 * given anchor view.
	 */
	static void showRankingPopup(RankingFragment fragment, View view) {
		fragment.popupStatus = 1;
		// the popup and its list are built once and reused
		if (fragment.popupWindow == null) {
			fragment.popupView = LayoutInflater.from(fragment.context).inflate(R.layout.group_list, null);
			fragment.popLayout = (LinearLayout) fragment.popupView.findViewById(R.id.linepop);
			fragment.groupListView = (ListView) fragment.popupView.findViewById(R.id.lvGroup);
			// List order defines item positions. Position 0 is the star list, matching the initial
			// selection set below.
			fragment.rankNames = new ArrayList<>();
			fragment.rankNames.add("明星榜");
			fragment.rankNames.add("周星榜");
			fragment.rankNames.add("富豪榜");
			fragment.rankNames.add("移动榜");
			fragment.rankNames.add("招募榜");
			fragment.rankNames.add("首充榜");
			GroupAdapter groupAdapter = new GroupAdapter(fragment.getActivity(), fragment.rankNames);
			fragment.groupListView.setAdapter(groupAdapter);
			// The size is fixed at 250 by 450 pixels, regardless of screen density.
			fragment.popupWindow = new PopupWindow(fragment.popupView, 250, 450);
			fragment.adapter = (GroupAdapter) fragment.groupListView.getAdapter();
			fragment.adapter.setSelectedPosition(0);
			fragment.adapter.notifyDataSetChanged();
		}
		// The inner layout must be focusable in touch mode so its key listener can receive key
		// events while the popup has focus.
		fragment.popLayout.setFocusable(true);
		fragment.popLayout.setFocusableInTouchMode(true);
		fragment.popLayout.setOnKeyListener(new RankingKeyListener(fragment));
		((WindowManager) fragment.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		fragment.popupWindow.getWidth();
		fragment.popupWindow.setFocusable(true);
		// Outside touches do not dismiss the window; touches on the content view go to
		// RankingTouchListener instead.
		fragment.popupWindow.setOutsideTouchable(false);
		fragment.popupWindow.getContentView().setOnTouchListener(new RankingTouchListener(fragment));
		fragment.popupWindow.update();
		int screenWidth = DeviceUtils.getScreenWidth(fragment.getActivity());
		// The x offset is half the screen width to the left. On a 1080-pixel-wide screen, for
		// example, the popup opens 540 pixels left of the anchor's left edge.
		fragment.popupWindow.showAsDropDown(view, -screenWidth / 2, 0);
		// Set on every show, so each call replaces the previous item listener with a fresh one
		// bound to this fragment.
		fragment.groupListView.setOnItemClickListener(new RankingTabItemClickListener(fragment));
	}
			
}
