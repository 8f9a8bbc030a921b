/*
 * Shows a spending rank list with day, week and month tabs, loaded from AppUrls.mobileRankPath
 * with a type parameter of today, week or month. onCreateView loads the day rank with the loading
 * dialog. A tab click restyles the tabs and reloads with the dialog, while pull-to-refresh reloads
 * the current tab without it. currentTab is the shared state that tells a refresh which period to
 * request. ExpenseRankCallback receives this fragment and whether the dialog was shown.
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

public class MobileConsumeListFragment extends Fragment implements View.OnClickListener, NormalPullMarker, PullRefreshListener {
    HallActivity hallActivity;
    ListView rankListView;
    ConsumeRankAdapter rankAdapter;
    RelativeLayout emptyLayout, startMenu;
    ArrayList<ExpenseRankResponse.ExpenseRank> rankList = new ArrayList<ExpenseRankResponse.ExpenseRank>();
    private TextView dayTab, weekTab, monthTab;
    private ImageView tabIcon;
    /**
     * These three strings are the only values ever sent as the type parameter.
     */
    private String todayPeriod = "today";
    private String weekPeriod = "week";
    private String monthPeriod = "month";
    /**
     * The value is 0 until a tab is tapped, then 1 for day, 2 for week and 3 for month. Because
     * the first load in onCreateView is the day rank, both 0 and 1 map to the today period.
     */
    private int currentTab = 0;
    NormalPullToRefreshView refreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HallActivity or this cast throws. It supplies showLoading and the
        // context used to build the rank URL.
        hallActivity = (HallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_charge_fragment, container, false);
        tabIcon = (ImageView) view.findViewById(R.id.titename);
        dayTab = (TextView) view.findViewById(R.id.consumerday);
        weekTab = (TextView) view.findViewById(R.id.consumerweeks);
        monthTab = (TextView) view.findViewById(R.id.consumermonth);
        startMenu = (RelativeLayout) view.findViewById(R.id.startmenu);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.listnull);
        rankListView = (ListView) view.findViewById(R.id.ranklist);
        refreshView = (NormalPullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        // This fragment is registered as both the header and the footer pull listener of the
        // refresh view.
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        loadRank(true, todayPeriod);
        return view;

    }

    /**
     * Only requestParams is sent, with the type key carrying the period. withDialog decides
     * whether the host shows its loading indicator. It is also passed to the callback together
     * with this fragment, so the reply handling knows which kind of load it was.
     */
    private void loadRank(boolean withDialog, String period) {
        HashMap<String, String> params = new HashMap<String, String>();
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", period);
        if (withDialog) {
            hallActivity.showLoading();
        }
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(hallActivity, AppUrls.mobileRankPath), requestParams, new ExpenseRankCallback(this, ExpenseRankResponse.class, withDialog));
    }

    @Override
    public final void onRefreshStart() {
        // A refresh reloads the tab on screen without the dialog. For example, after tapping week
        // (currentTab 2), a pull requests type=week. Any value outside 0 to 3 would make a refresh
        // request nothing.
        if (currentTab == 0 || currentTab == 1) {
            loadRank(false, todayPeriod);
        } else if (currentTab == 2) {
            loadRank(false, weekPeriod);
        } else if (currentTab == 3) {
            loadRank(false, monthPeriod);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consumerday:
                EventTracker.reportMobileInCountDay(getActivity());
                // Every tab case runs the same steps in order: record the event, set currentTab,
                // swap the header image, paint the chosen tab white and the other two
                // head_bg_color, then reload with the dialog. currentTab must be set here for
                // later refreshes to pick this period.
                currentTab = 1;
                tabIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab1_03));
                dayTab.setTextColor(getActivity().getResources().getColor(R.color.white));
                weekTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                monthTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                loadRank(true, todayPeriod);
                break;
            case R.id.consumerweeks:
                EventTracker.reportMobileInCountWeek(getActivity());
                currentTab = 2;
                tabIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab2_03));
                dayTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                weekTab.setTextColor(getActivity().getResources().getColor(R.color.white));
                monthTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                loadRank(true, weekPeriod);

                break;
            case R.id.consumermonth:
                EventTracker.reportMobileInCountMonth(getActivity());
                currentTab = 3;
                tabIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab3_03));
                dayTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                weekTab.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                monthTab.setTextColor(getActivity().getResources().getColor(R.color.white));
                loadRank(true, monthPeriod);
                break;
            default:
                break;
        }

    }

}
