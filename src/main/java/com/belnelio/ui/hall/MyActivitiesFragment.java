/*
 * A full activity that lists ActivitiesData entries fetched with a GET from AppUrls.advListPath,
 * shown through an ActivitiesBannerAdapter over the activities list. onCreate wires the back
 * button, the pull-to-refresh view, the list and the empty image, then starts the first load with
 * the loading indicator. Pull-to-refresh reloads without the indicator. Tapping the network error
 * layout is handled by MyActivitiesRefreshListener, which is given this activity. The three show
 * methods switch which of the list, the empty image and the error layout is visible.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnelio.R;
import com.belnelio.adapter.ActivitiesBannerAdapter;
import com.belnelio.bean.http.ActivitiesData;
import com.belnelio.bean.http.ActivitiesResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyActivitiesFragment extends BaseActivity implements View.OnClickListener, NormalPullMarker, PullRefreshListener {

    public static boolean jpushFlag = false;
    List<ActivitiesData> activities = new ArrayList<ActivitiesData>();
    ListView listView;
    ImageView emptyView;
    private boolean loading = true;
    ActivitiesBannerAdapter adapter;
    HallActivity hallActivity;
    LinearLayout networkErrorLayout;
    private ImageView backButton;
    private boolean needsRefresh = true;
    NormalPullToRefreshView refreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.my_activities);
        needsRefresh = true;
        MobclickAgent.onError(this);
        EventTracker.reportEnterCollect(this);
        backButton = (ImageView) findViewById(R.id.back_imageview);
        backButton.setOnClickListener(this);
        refreshView = (NormalPullToRefreshView) findViewById(R.id.main_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.list_activities);
        adapter = new ActivitiesBannerAdapter(activities, this);
        listView.setAdapter(adapter);
        emptyView = (ImageView) findViewById(R.id.no_activity);
        emptyView.setOnClickListener(this);
        loadActivities(true);
        networkErrorLayout = (LinearLayout) findViewById(R.id.hallNetErrorLayout);
        networkErrorLayout.setOnClickListener(new MyActivitiesRefreshListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported to the tracker from the matching lifecycle callbacks.
        EventTracker.trackResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.trackPause(this);
    }

    /**
     * The loading parameter hides the field of the same name. It controls the indicator and is
     * also passed to ActivitiesCallback. The base params come from the inherited buildBaseParams.
     */
    void loadActivities(boolean loading) {
        if (loading) {
            showLoading();
        }
        HashMap<String, String> params = buildBaseParams();
        HttpRequests.getWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.advListPath), new RequestParams(params), new ActivitiesCallback(this, ActivitiesResponse.class, loading));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives without an Intent is never forwarded to the superclass.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRefreshStart() {
        loadActivities(false);
    }

    final void showList() {
        emptyView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showNetworkError, this method leaves the error layout's visibility as it was.
     */
    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
    }

    void showNetworkError() {
        networkErrorLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview:
                // Returns RESULT_OK with an empty Intent to the caller before closing.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.no_activity:
                // Tapping the empty image swaps it for the list and sets the pull view's refresh
                // state to true.
                showList();
                refreshView.setPullToRefreshState(true);
                break;
            default:
                break;
        }

    }


}
