package com.belnelio.ui.ad;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

public class ChargeDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView highBuyView;
    private TextView commonBuyView;
    private WebView explainWebView;
    private String roomId3;
    private boolean isNobleDetail = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_chargedetail);
        roomId3 = getIntent().getStringExtra("roomid");
        isNobleDetail = getIntent().getBooleanExtra("nobledatail", false);
        if (roomId3 == null) {
            roomId3 = "";
        }
        explainWebView = (WebView) findViewById(R.id.explainvip);
        TextView pageNameTextView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleTextView = (TextView) findViewById(R.id.page_name_title);

        pageTitleTextView.setVisibility(View.VISIBLE);
        if (isNobleDetail) {
            pageNameTextView.setText(R.string.found_mall);
            pageTitleTextView.setText(R.string.vipdetail_title);
        } else if ("".equals(roomId3)) {
            pageNameTextView.setText(R.string.back);
            pageTitleTextView.setText(R.string.vipdetail_title);
        } else {
            pageNameTextView.setText(R.string.video_room_title);
            pageTitleTextView.setText(R.string.vipdetail_title);
        }
        // 返回
        findViewById(R.id.back_imageview).setOnClickListener(this);
        // 设置webview
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.getSettings().setSupportZoom(false);
        explainWebView.loadUrl(CommonUtils.buildServerUrl(this, "/wap/belnelio_event/vip_explain"));
        commonBuyView = (TextView) findViewById(R.id.buy_common_textview);
        highBuyView = (TextView) findViewById(R.id.buy_high_textview);
        commonBuyView.setOnClickListener(this);
        highBuyView.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_imageview:
                finish();
                break;
            case R.id.buy_common_textview:
                loadVipConfig(roomId3, 0);
                break;
            case R.id.buy_high_textview:
                loadVipConfig(roomId3, 1);
                break;
            default:
                break;
        }
    }
}
