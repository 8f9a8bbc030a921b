/*
 * Shows the spending ranking for a day, week or month period with pull-to-refresh. Three tab
 * labels switch the period: each tap records periodIndex, swaps the title icon and label colors,
 * and calls loadRank with the matching type string; onRefreshStart reloads whichever period
 * periodIndex names. loadRank posts the type to the rich-rank path with a ConsumeCallback that
 * also gets the showProgress flag. The first load in onCreateView uses the day type.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.ConsumeRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.ExpenseRankResponse.ExpenseRank;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消费榜
 * 
 * 
 */
public class ConsumeFragment extends Fragment implements View.OnClickListener,NormalPullMarker,PullRefreshListener{

	ListView rankList;

	HallActivity activity;
	ConsumeRankAdapter adapter;
	ArrayList<ExpenseRank> ranks = new ArrayList<ExpenseRank>();
	/**
	 * The three type values are sent as the "type" request parameter.
	 */
	private String todayType = "today";// 日榜
	private String weekType = "week";// 周榜
	private String monthType = "month";// 月榜

	/**
	 * 0 before any tab is tapped, then 1 day, 2 week, 3 month; onRefreshStart treats 0 like 1
	 * because the first load is the day ranking.
	 */
	private int periodIndex = 0;// 当前显示时间周期

	private TextView dayText;
	private TextView weekText;
	private TextView monthText;
	private ImageView rankIcon;

	NormalPullToRefreshView refreshView;

	RelativeLayout startMenu;           //开启菜单

	RelativeLayout listNull;              //会员信息并没有

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (HallActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.mobile_charge_fragment, container, false);
		rankIcon = (ImageView) convertView.findViewById(R.id.titename);

		dayText = (TextView) convertView.findViewById(R.id.consumerday);
		weekText = (TextView) convertView.findViewById(R.id.consumerweeks);
		monthText = (TextView) convertView.findViewById(R.id.consumermonth);

		startMenu = (RelativeLayout) convertView.findViewById(R.id.startmenu);

		listNull = (RelativeLayout) convertView.findViewById(R.id.listnull);
		rankList = (ListView) convertView.findViewById(R.id.ranklist);
		refreshView = (NormalPullToRefreshView) convertView.findViewById(R.id.main_pull_refresh_view);
		// This fragment is registered for both header and footer pulls.
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		dayText.setOnClickListener(this);
		weekText.setOnClickListener(this);
		monthText.setOnClickListener(this);
		loadRank(true, todayType);
		return convertView;
	}


	/**
	 * 获取消费榜信息
	 */
	private void loadRank(boolean showProgress, String type) {
		HashMap<String, String> paraMap = new HashMap<String, String>();
		RequestParams params = new RequestParams();
		params.put("type", type);
		// Only tab taps and the first load show the activity's loading indicator; pull refreshes
		// pass false, and the same flag goes to the callback.
		if (showProgress) {
			activity.showLoading();
		}
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(
				activity, AppUrls.richRankPath), params,
				new ConsumeCallback(this, ExpenseRankResponse.class,showProgress));
	}

	@Override
	public final void onRefreshStart() {
		// There is no case for other values, so a periodIndex outside 0 to 3 makes a refresh do
		// nothing.
		switch (periodIndex) {
			case 0:
			case 1:// 日榜
				loadRank(false, todayType);
				break;
			case 2:// 周榜
				loadRank(false, weekType);
				break;
			case 3:// 月榜
				loadRank(false, monthType);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consumerday:                //消费日榜
			EventTracker.reportConsumeInCountDay(getActivity()); // 消费榜-日榜
			// Each tab follows the same steps: report the event, set periodIndex, swap the title
			// icon, color its own label white and the other two head_bg_color, then reload with
			// the loading indicator.
			periodIndex = 1;
			// 随时间不同改变图片和字的颜色
			rankIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab1_03));
			dayText.setTextColor(getActivity().getResources().getColor(R.color.white));
			weekText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			monthText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			loadRank(true, todayType);
			break;
		case R.id.consumerweeks:              // 消费周榜
			EventTracker.reportConsumeInCountWeek(getActivity()); // 消费榜-周榜
			periodIndex = 2;
			rankIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab2_03));
			dayText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			weekText.setTextColor(getActivity().getResources().getColor(R.color.white));
			monthText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			loadRank(true, weekType);
			break;
		case R.id.consumermonth:             // 消费月榜
			EventTracker.reportConsumeInCountMonth(getActivity()); // 消费榜-月榜
			periodIndex = 3;
			rankIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab3_03));
			dayText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			weekText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
			monthText.setTextColor(getActivity().getResources().getColor(R.color.white));
			loadRank(true, monthType);
			break;
		default:
			break;
		}

	}
}
