/*
 * Shows the registered user's user-center history as a paged list. onCreate requests page 1 for
 * the user's uid, and a scroll listener built with this activity drives later requests through
 * loadHistory. Each response is handled by MyHistoryCallback, which is told the page number it was
 * requested for. The adapter is built over the historyEvents list itself, so the rows shown are
 * whatever that list holds when the adapter refreshes.
 */
package com.belnelio.ui.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.UserCenterHistoryAdapter;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener {

    private ListView historyList;
    UserCenterHistoryAdapter historyAdapter;

    ArrayList<UserCenterResponse.UserCenter.UserCenterEvent> allEvents = new ArrayList<UserCenterResponse.UserCenter.UserCenterEvent>();
    ArrayList<UserCenterResponse.UserCenter.UserCenterEvent> historyEvents = new ArrayList<UserCenterResponse.UserCenter.UserCenterEvent>();
    /**
     * Pages are 1-based. While pageCount is 0, no further page is requested by scrolling.
     */
    int page = 1;
    /**
     * Stays 0 when no registration is available, and that 0 is then sent as the uid.
     */
    int uid = 0;

    boolean loading = false;
    int pageCount = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.my_usercenter_history);

        if (BelneLioApplication.getInstance().getRegister() != null) {
            uid = BelneLioApplication.getInstance().getRegister().getUid();
        }
        // Reset on every create, so a fresh screen always starts from the first page.
        page = 1;

        findViewById(R.id.back_imageview).setOnClickListener(this);
        TextView titleName = (TextView) findViewById(R.id.page_name_textview);
        TextView titleText = (TextView) findViewById(R.id.page_name_title);
        titleName.setText(R.string.my_usercenter_title);
        titleText.setText(R.string.my_usercenter_history_title);
        titleText.setVisibility(View.VISIBLE);

        historyList = (ListView) findViewById(R.id.list_history);
        // The adapter gets the historyEvents list itself rather than a copy made here, so changes
        // to that list are what the rows reflect.
        historyAdapter = new UserCenterHistoryAdapter(MyHistoryActivity.this, historyEvents);
        historyList.setAdapter(historyAdapter);
        historyList.setClickable(false);
        // 滑到底部时加载下一页
        historyList.setOnScrollListener(new HistoryScrollListener(this));
        loadHistory(uid, page);
    }

    /**
     * Posts the base parameters plus uid and page as strings. The page is also handed to the
     * callback, so a response can be matched to the page that was requested.
     */
    void loadHistory(int uid, int page) {
        HashMap<String, String> params = BaseActivity.buildBaseParams();
        params.put("uid", String.valueOf(uid));
        params.put("page", String.valueOf(page));
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
                "/wap/belnelio_userinfo/user_center"), new RequestParams(params),
                new MyHistoryCallback(this, UserCenterResponse.class, page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPause(this);
    }
}
