/*
 * Splash screen that decides where a launch goes. onCreate shows a dated start image, replaces the
 * launcher shortcut after an upgrade, and sends first launches to the guide pages. Later launches
 * check the network and CPU ABI, then either jump to StartMessageHandler's message 11 or request a
 * plug-in URL. From there StartMessageHandler and StartDownloadListener drive the download, unzip,
 * activation report and checkServer, whose CheckServerCallback ends in registration or gotoHall.
 * The views, handler3 and download fields are shared with those helper classes.
 */
package com.belnelio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.anim.SceneAnimation;
import com.belnelio.bean.http.CheckServseRespose;
import com.belnelio.bean.http.GetUrlResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.c.UrlDownloadListener;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.c.UrlDownloader;
import com.belnelio.http.HttpRequests;
import com.belnelio.push.PushService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.Logger;
import com.belnelio.util.LoginStore;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {

	private LinearLayout loadingView;
	private TextView enteringStateView;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	/**
	 * Extraction directory for the downloaded archive, set in onCreate to the app's files
	 * directory; message 16 unzips into it.
	 */
	String filesPath;
	int downloadedKb = 0;
	int totalKb = 0;
	TextView progressView;
	
	/**
	 * Created together with the activity, so its messages are handled on the UI thread, where the
	 * views may be updated.
	 */
	Handler handler3 = new StartMessageHandler(this);
	
	private UrlDownloader updater;
	UrlDownloadListener listener = new StartDownloadListener(this);

	/**
	 * Source of the archive: startDownload passes it to UrlDownloader, and message 16 takes its
	 * last path segment as the file name.
	 */
	String downloadPath;
	
	public static boolean isNetworkAvailable(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// has to come first.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// 设置调试模式
		StatConfig.setDebugEnable(true);
		StatConfig.setAppKey(this, "YOUR_MTA_APP_KEY");
		// 基础统计API
		StatService.trackCustomEvent(this, "onCreate", "");
		
		// 初始化
		com.umeng.analytics.MobclickAgent.onError(this);
		
		Date date = new Date(); 
		// Days are formatted as yyyyMMdd digits, so integer comparison follows calendar order. The
		// start image is replaced only when today falls inside the stored range, inclusive at both
		// ends.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd"); 
    	int beginDate; 
    	int endDate; 
    	int currentDate;
    
    	beginDate = CommonUtils.getImageBeginTime(this);
    	endDate = CommonUtils.getImageEndTime(this);
    	currentDate = Integer.parseInt(sdf.format(date));
    	
    	if(currentDate >= beginDate && currentDate <= endDate){
    		ImageView imageView = (ImageView)findViewById(R.id.imgstart);
    		String urlString=CommonUtils.getStartImage(this);
    		File cacheFile = ImageLoader.getInstance().getDiscCache().get(urlString);
    		Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getPath()); 
    		// decodeFile returns null when the cached file is missing or unreadable, and the
    		// bundled drawable is shown instead.
    		if(bitmap != null){
    			imageView.setImageBitmap(bitmap);
    		}else{
    			imageView.setImageResource(R.drawable.enterbg_02);
    		}
    	}
		
		SharedPreferences version=    
	      getSharedPreferences("shortcut", MODE_PRIVATE);

		String appVersion = version.getString("version", "1.0.0");
		
		prefs = getSharedPreferences("first_pref", Context.MODE_PRIVATE);   
		SharedPreferences pref=    
	      getSharedPreferences("shortcut", MODE_PRIVATE); 
		
		boolean isShortCutCreated = pref.getInt("shortcut_created", 0) == 1;
		
		// The upgrade block runs only when a shortcut was recorded as created and the stored
		// version name differs from the current one.
		if (isShortCutCreated) {
			if (appVersion != null && !appVersion.equals(DeviceUtils.getAppVersionName(StartActivity.this))) {
				// Versions are compared as strings, character by character, so "2.2.9" counts as
				// at or below "2.3.1". Such upgrades also stop push, clear the saved login, cancel
				// notifications and drop the cached register.
				if (appVersion.compareTo("2.3.1") <= 0) {
					PushService.stop(StartActivity.this);
					LoginStore.getInstance().clearLogin();
					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);   
					notificationManager.cancelAll();
					BelneLioApplication.getInstance().setRegister(null);
				}

				getSharedPreferences("shortcut", MODE_PRIVATE)
					.edit()
					.putInt("shortcut_created", 0)
					.putString("version", DeviceUtils.getAppVersionName(StartActivity.this))
					.commit();
				
				// Removes the old launcher shortcut by broadcasting an uninstall with the same
				// name and launch intent that createShortcut installs.
				Intent mIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
				mIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
				Intent mainIntent = new Intent();
				mainIntent.setClass(StartActivity.this, getClass());
				mainIntent.setAction("android.intent.action.MAIN");
				mainIntent.addCategory("android.intent.category.LAUNCHER");
				mIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
						mainIntent);
				sendBroadcast(mIntent);

				// Setting firststart to true makes the block below run in this same call, so after
				// an upgrade the shortcut is created again and the guide pages are shown.
				prefsEditor = prefs.edit();
				prefsEditor.putBoolean("firststart", true);
				prefsEditor.commit();
				
				createShortcut();
			}
		}
		
		// 读取第一次访问标志
		if (prefs.getBoolean("firststart", true)) {
			// 创建快捷方式
			createShortcut();

			// 记录已非首次启动
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("firststart", false);
			prefsEditor.commit();
			
			// With the default of true, a fresh install that has no stored flag goes to the guide
			// pages; finish keeps the splash out of the back stack.
			Intent intent = new Intent();
			intent.setClass(StartActivity.this, AndyViewPagerActivity.class);
			startActivity(intent);

			finish(); 
		} else {
			// The views are bound only on this branch, so setStateText and setProgress work only
			// after a non-first launch has reached it.
			enteringStateView = (TextView) findViewById(R.id.enteringState);
			loadingView = (LinearLayout) findViewById(R.id.enteringLoading);
			
			progressView = (TextView)findViewById(R.id.enteringProgress);

			// 资源文件解压位置
			filesPath = getFilesDir().getAbsolutePath();

			SceneAnimation animation = new SceneAnimation(loadingView, new int[] { R.drawable.loading_1,
					R.drawable.loading_2, R.drawable.loading_3, R.drawable.loading_4,
					R.drawable.loading_5, R.drawable.loading_6, R.drawable.loading_7,
					R.drawable.loading_8, R.drawable.loading_9, R.drawable.loading_10,
					R.drawable.loading_11, R.drawable.loading_12 }, 0);
			
			setStateText(getResources().getString(R.string.state_checking_net));
			// 检测网络连接状态
			if (isNetworkAvailable(StartActivity.this)) {
				setStateText(getResources().getString(R.string.state_checking_video_decode));
				// When the CPU ABI differs from intel_slug_name, no decoder is needed and the flow
				// goes straight to message 11. Otherwise the plug-in URL is requested first, and
				// GetUrlCallback handles the reply.
				if (!getResources().getString(R.string.intel_slug_name).equals(Build.CPU_ABI)) {
					setStateText(getResources().getString(R.string.state_entering_the_app));
					handler3.sendEmptyMessage(11);
				} else {
					Map<String, String> devices = new HashMap<String, String>();
					HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
							"/wap/belnelio_event/plug_in"), new RequestParams(devices),
							new GetUrlCallback(StartActivity.this, GetUrlResponse.class));
				}
			} else {
				// Without a network only a toast is shown, and the splash stays on screen.
				CommonUtils.showToast(getApplicationContext(), getString(R.string.unconnecting));
			}
		}
	}
	
	private void createShortcut() {
		// The shortcut launches this activity with a launcher MAIN intent, and "duplicate" false
		// asks the launcher not to add a second icon. The stored flag and version feed the upgrade
		// check in onCreate.
		Intent shortcutIntent = new Intent();
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcutIntent.setClass(StartActivity.this, StartActivity.class);

		Intent addShortcutIntent = new Intent();
		addShortcutIntent
				.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(StartActivity.this,
						R.drawable.kxicon05));
		addShortcutIntent.putExtra("duplicate", false);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

		sendBroadcast(addShortcutIntent);

		getSharedPreferences("shortcut", MODE_PRIVATE)
			.edit()
			.putInt("shortcut_created", 1)
			.putString("version", DeviceUtils.getAppVersionName(StartActivity.this))
			.commit();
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
	
	/**
	 * 二次登录注册
	 */
	public final void checkServer() {
		BelneLioApplication app = BelneLioApplication.getInstance();
		// Only a locally valid Tencent login leads to the server check; otherwise the user goes
		// straight to the hall.
		if (app.isTencentLoggedIn()) {
			LoginStore store = LoginStore.getInstance();
			store.init(this);

			String openId = store.getOpenId();
			Map<String, String> devices = new HashMap<String, String>();
			devices.put("openid", openId);

			Logger.getInstance().error("openid:==" + openId);
			
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_api/check_server"), new RequestParams(devices),
					new CheckServerCallback(this, CheckServseRespose.class));
		} else {
			gotoHall();
		}
	}
	
	final void gotoHall() {
	    Intent intent = new Intent();
		intent.setClass(StartActivity.this, HallActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * 登录注册
	 */
	public final void loginRegister() {
		Map<String, String> devices = buildDeviceParams();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.regPath),
				new RequestParams(devices), new RegisterCallback(this, RegResponse.class));
	}
	
	/**
	 * 保存注册信息并进入大厅
	 */
	static void saveRegisterAndGotoHall(StartActivity activity, Register register) {
		CommonUtils.saveUserProfile(activity, register);
		activity.gotoHall();
	}
	
	/**
	 * 注册
	 */
	public final void guestRegister() {
		// Sends the same device parameters as loginRegister, but to
		// AppUrls.host(AppUrls.registerUrl) rather than a buildServerUrl address, with
		// RegisterWithDismissCallback handling the reply.
		Map<String, String> devices = buildDeviceParams();
		HttpRequests.postWithCommonParams(AppUrls.host(AppUrls.registerUrl), new RequestParams(devices), new RegisterWithDismissCallback(this, RegResponse.class));
	}
	
	protected final void setStateText(final String text) {
		enteringStateView.setText(text);
	}
	
	protected final void setProgress(final int downloadedK, final int totalK) {
		progressView.setVisibility(View.VISIBLE);
		StringBuilder sb1 = new StringBuilder();
		// Example: 120 and 850 give "120K/850K"; the progress line is made visible on every
		// update.
		sb1.append(String.valueOf(downloadedK)).append("K").append("/").append(String.valueOf(totalK)).append("K");
		String s2 = sb1.toString();
		progressView.setText(s2);
	}
	
	protected final void startDownload() {
		// 清空lib，为解压复制文件准备
		File filesDir = new File(filesPath + "/lib");
		// 清空解码文件目录标记
		ExpressionPrefs.getInstance().saveIntelDecodePath("");
		// The saved decode path is cleared before the old lib directory is deleted, so no recorded
		// path is left pointing at removed files.
		deleteRecursive(filesDir);
		// The downloader is built once and then reused, so a later change to downloadPath does not
		// reach an existing downloader.
		if (updater == null) {
			updater = new UrlDownloader(this, listener, downloadPath, filesPath);
		}
		updater.start();
	}
	
	private void deleteRecursive(File filesDir) {
		// Deletes depth-first: a file is removed at once, and a directory is emptied before it is
		// removed. A missing path is neither a file nor a directory and is skipped, and a null
		// listing leads straight to deleting the directory.
		if (filesDir.isFile()) {
			filesDir.delete();
		} else if (filesDir.isDirectory()) {
			File[] files = filesDir.listFiles();
			if (files == null || files.length == 0) {
				filesDir.delete();
			} else {
				for (File file : files) {
					deleteRecursive(file);
				}
				filesDir.delete();
			}
		}
	}
}
