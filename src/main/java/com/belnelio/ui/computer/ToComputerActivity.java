/*
 * Shows a web guide page in a WebView and keeps the header titles in step with it.
 * ToComputerWebViewClient loads each followed link in the same view and sets the section title
 * from urlPaths and pageTitles. The back key and the back button step back through the web
 * history, resetting the header to the guide titles, and close the screen once no history is left.
 */
package com.belnelio.ui.computer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录电脑版的引导页
 */
public class ToComputerActivity extends BaseActivity implements View.OnClickListener {

	TextView pageNameView2, pageTitleView;

	WebView webView;

	/**
	 * Parallel to pageTitles: a URL containing the path at index i gets the title at index i.
	 */
	String[] urlPaths = { "wap/belnelio_event/q_master", "wap/belnelio_event/q_ads", "wap/belnelio_event/q_class",
			"wap/belnelio_event/vip_explain", "wap/belnelio_event/vip_introduce", "wap/belnelio_event/q_pay", "wap/belnelio_event/q_hero",
			"wap/belnelio_event/q_paypass" };
	String[] pageTitles = { "当主播", "登录PC版", "提升等级", "会员特权", "贵族特权", "手机充值", "闯江湖简介", "充值问题" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_tocomputer);
		pageNameView2 = (TextView) this.findViewById(R.id.page_name_textview);
		pageTitleView = (TextView) this.findViewById(R.id.page_name_title);
		pageNameView2.setText(R.string.setting_title);
		pageTitleView.setText(R.string.playtocomputer);

		pageTitleView.setVisibility(View.VISIBLE);

		findViewById(R.id.back_imageview).setOnClickListener(this);

		webView = (WebView) this.findViewById(R.id.guide);
		// JavaScript is enabled for the guide pages, and zoom is turned off.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.loadUrl(CommonUtils.buildServerUrl(this, "/wap/belnelio_event/user_lead"));
		// The client keeps followed links inside this view and updates the header for each
		// section.
		webView.setWebViewClient(new ToComputerWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The first press of the back key steps back through the guide history and
		// restores the guide titles. Held-key repeats and an empty history fall through to the
		// default handling.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount()) {
			webView.goBack();
			pageNameView2.setText(R.string.setting_title);
			pageTitleView.setText(R.string.playtocomputer);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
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
			// The titles are reset to the guide defaults whichever page is returned to.
			if (webView.canGoBack()) {
				webView.goBack();
				pageNameView2.setText(R.string.setting_title);
				pageTitleView.setText(R.string.playtocomputer);
			} else {
				finish();
			}
			break;
		}

	}
}
