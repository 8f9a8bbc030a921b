package com.belnelio.ui.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.c.UrlDownloadListener;
import com.belnelio.download.DownloadHelper;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

/**
 * ad page
 */
public class BannerActivity extends com.belnelio.ui.activity.BaseActivity implements View.OnClickListener {

	private WebView webView;

	// 通知栏
	public NotificationManager notificationManager;
	private Notification downloadNotification;
	private RemoteViews notificationView;
	String currentDownloadUrl = "";
	static String lastDownloadUrl = "";
	// 文件下载回调
	public UrlDownloadListener downloadCallback = new BannerDownloadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tocomputer);

		MobclickAgent.onError(this);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		StringBuilder sb = new StringBuilder();
		if (url == null) {
			url = "";
		}
		// 拼接uid和token参数
		Register register = BelneLioApplication.getInstance().getRegister();
		if (register != null) {
			if (url.contains("?")) {
				sb.append("&"); // url带参数
			} else {
				sb.append("?");
			}
			sb.append("uid=").append(register.getUid()).append("&token=").append(register.getToken());
		}
		// 页面名称
		String name = intent.getStringExtra("name");
		TextView pageNameTextView = (TextView) findViewById(R.id.page_name_textview);
		TextView pageTitleTextView = (TextView) findViewById(R.id.page_name_title);

		// 广告页面显示页面title
		if (getString(R.string.signin_title).equals(name)) {
			pageTitleTextView.setVisibility(View.VISIBLE);
			pageNameTextView.setText(R.string.found);
			pageTitleTextView.setText(name);
		} else {
			pageNameTextView.setText(name);
			pageTitleTextView.setVisibility(View.INVISIBLE);
		}

		// 返回
		findViewById(R.id.back_imageview).setOnClickListener(this);

		// loading加载
		showLoading();

		// 设置webview
		webView = (WebView) findViewById(R.id.guide);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);

		// load the url
		webView.loadUrl(url + sb.toString());
		webView.setWebViewClient(new BannerWebViewClient(this));
		webView.setWebChromeClient(new BannerChromeClient(this));
		webView.setDownloadListener(new BannerDownloadListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		EventTracker.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		EventTracker.trackPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_imageview:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, new Intent());
			webView.clearView();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void initNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		downloadNotification = new Notification();
		downloadNotification.icon = android.R.drawable.stat_sys_download;
		downloadNotification.tickerText = "";// statusbar上消失的提示
		downloadNotification.when = System.currentTimeMillis();
		downloadNotification.defaults = Notification.DEFAULT_LIGHTS;
		notificationView = new RemoteViews(this.getPackageName(), R.layout.download);
		PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(
				this, BaseActivity.class), 0);
		downloadNotification.setLatestEventInfo(this, "", "", intent);
	}

	public final void showDownloadProgress(int progress, String fileName) {
		notificationView.setImageViewResource(R.id.ivLogo,
				R.drawable.default_ptr_flip);
		notificationView.setTextViewText(R.id.softname, fileName);
		notificationView.setTextViewText(R.id.tvProcess,
				getString(R.string.download) + progress + "%");
		notificationView.setProgressBar(R.id.pbDownload, 100, progress, false);
		downloadNotification.contentView = notificationView;
		notificationManager.notify(DownloadHelper.APK_NOTIFITICATION, downloadNotification);
	}

	public final void updateDownloadPercent(int progress) {
		notificationView.setTextViewText(R.id.tvProcess,
				getString(R.string.download) + progress + "%");
		notificationView.setProgressBar(R.id.pbDownload, 100, progress, false);
		notificationManager.notify(DownloadHelper.APK_NOTIFITICATION, downloadNotification);
	}

}
