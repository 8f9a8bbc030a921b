/*
 * Shows the star ranking with day, week and month tabs over a pull-to-refresh list. Every load
 * posts the tab's type string to the star rank path and hands a WeekRankResponse parser to a
 * StarOfListCallback along with the loading flag. selectedTab records the last tab tapped. onClick
 * sets it, restyles the tabs and reloads with the overlay, and onRefreshStart reads it to reload
 * the same period silently. openRoom converts a rank entry into a UserInfo for the activity to
 * start the room.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.StarOfListAdapter;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StarOfListFragment extends Fragment implements View.OnClickListener,
        NormalPullMarker, PullRefreshListener {

    HallActivity hallActivity;
    ListView listView;
    NormalPullToRefreshView pullToRefreshView;
    ArrayList<WeekRankResponse.WeekRank> rankList = new ArrayList<>();
    StarOfListAdapter adapter;
    RelativeLayout startMenu;
    RelativeLayout listNull;

    private ImageView titleImage;
    private TextView dayText; // 日榜
    private TextView weekText; // 周榜
    private TextView monthText; // 月榜

    /**
     * Built when the field is initialized, so the same listener instance is attached on each
     * onCreateView.
     */
    AdapterView.OnItemClickListener itemClickListener = new StarOfListItemClickListener(this);
    /**
     * These strings are the values sent as the type parameter.
     */
    private String todayType = "today";
    private String weekType = "week";
    private String monthType = "month";
    /**
     * Stays 0 until a tab is tapped.
     */
    private int selectedTab = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        hallActivity = (HallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater
                .inflate(R.layout.startfragment, container, false);

        titleImage = (ImageView) view.findViewById(R.id.titename);
        dayText = (TextView) view.findViewById(R.id.startday);
        weekText = (TextView) view.findViewById(R.id.startweeks);
        monthText = (TextView) view.findViewById(R.id.startmonth);
        startMenu = (RelativeLayout) view.findViewById(R.id.startmenu);
        listNull = (RelativeLayout) view.findViewById(R.id.listnull);

        listView = (ListView) view.findViewById(R.id.ranklist);
        // No header view is added here, so item click positions match adapter positions.
        listView.setOnItemClickListener(itemClickListener);

        pullToRefreshView = (NormalPullToRefreshView) view
                .findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);

        dayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        // The first load asks for the day ranking and shows the overlay.
        loadRank(true, todayType);

        return view;
    }

    /**
     * Static so that listener objects holding the fragment can call it. The room id is the uid as
     * a string, and the nickname is whitespace-stripped before extractNickname runs.
     */
    static void openRoom(StarOfListFragment fragment, WeekRankResponse.WeekRank rank) {
        UserInfo info = new UserInfo();
        info.setNick_name(CommonUtils.extractNickname(CommonUtils.removeWhitespace(rank.getNickname())));
        info.setRoomid(String.valueOf(rank.getUid()));
        info.setRnumid(rank.getNumid());
        info.setMclass(rank.getMaster_c());
        info.setRoom_type(rank.getRoom_type());
        fragment.hallActivity.startLiving(info);
    }

    private void loadRank(boolean isShowLoading, String type){

        Map<String, String> params = new HashMap<String, String>();
        // The request carries the type string as its only field.
        RequestParams requestParams = new RequestParams();
        requestParams.put("type",type);
        // A silent load leaves the overlay state untouched.
        if (isShowLoading)
            hallActivity.showLoading();

        // The callback gets the loading flag along with the response class to parse into.
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(hallActivity,
                AppUrls.starRankPath), requestParams, new StarOfListCallback(this,
                WeekRankResponse.class, isShowLoading));
    }

    @Override
    public final void onRefreshStart() {
        // 0: no tab chosen yet, 1: day, 2: week, 3: month
        if(selectedTab==0 || selectedTab == 1){
            loadRank(false, todayType);
        }else if(selectedTab == 2){
            loadRank(false, weekType);
        }else if(selectedTab == 3){
            loadRank(false, monthType);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the three tab labels are registered with this listener, so clicks on them never
        // reach the default branch.
        switch (v.getId()) {
            case R.id.startday:
                // Each tab reports its tracking event before switching, even when that tab is
                // already selected.
                EventTracker.reportStarInCountDay(getActivity());
                selectedTab=1;
                // The tapped tab turns white, the other two take head_bg_color, and the title
                // image changes to that tab's drawable.
                titleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab1_03));
                dayText.setTextColor(getActivity().getResources().getColor(R.color.white));
                weekText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                monthText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                // Tab switches reload with the overlay, unlike pull refreshes.
                loadRank(true, todayType);
                break;
            case R.id.startweeks:
                EventTracker.reportStarInCountWeek(getActivity());
                selectedTab=2;
                titleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab2_03));
                dayText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                weekText.setTextColor(getActivity().getResources().getColor(R.color.white));
                monthText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
                loadRank(true, weekType);
                break;
            case R.id.startmonth:
                EventTracker.reportStarInCountMonth(getActivity());
                selectedTab=3;
                titleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab3_03));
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
