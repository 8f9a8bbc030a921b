/*
 * Runs the main hall screen, which has a bottom tab grid, a login menu shown when there is no
 * Tencent session, and a content area whose fragments are tagged by tab index as strings, with "0"
 * for HallGirlsFragment and "1" to "3" for the other tabs. onCreate picks the logged-in or
 * logged-out layout, attaches the tag "0" fragment, registers a connectivity receiver that
 * onDestroy unregisters, and runs an update check at most once per calendar day. Network requests
 * go through HttpRequests.postWithCommonParams, and each reply is handled by a callback object
 * built with this activity. A logout intent or a 1003 activity result returns the screen to tab 0.
 */
package com.belnelio.ui.hall;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.BottomIconAdapter;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.CheckServseRespose;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.checkapp.InstalledAppChecker;
import com.belnelio.c.UrlDownloader;
import com.belnelio.download.DownloadHelper;
import com.belnelio.http.HttpRequests;
import com.belnelio.push.PushService;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.NetworkSwitchReceiver;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.AliplayFragment;
import com.belnelio.ui.cost.alipay.InstallHelperFragment;
import com.belnelio.ui.live.Living;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.ImageCache;
import com.belnelio.util.LogRecorder;
import com.belnelio.util.LoginStore;
import com.belnelio.util.QqLogin;
import com.belnelio.view.CommonDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

import pl.droidsonroids.gif.DrawableCache;

public class HallActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Normal and pressed icons for the four bottom tabs, both passed to BottomIconAdapter. The two
     * arrays must keep the same length and order, so index i refers to the same tab in each.
     */
    public static final int[] tabIcons        = { R.drawable.live, R.drawable.ico2_bottm03, R.drawable.red_ico_phb, R.drawable.red_ico_my};
    public static final int[] tabIconsPressed = { R.drawable.live_press, R.drawable.ico1_bottm03, R.drawable.red_icophb1_, R.drawable.red_ico_my1};
    LinearLayout              loginMenu;

    GridView                  gridView;

    HallGirlsFragment         girlsFragment;

    /**
     * Selected tab, also used as the fragment tag that onActivityResult looks up. It is reset to 0
     * on logout and on result code 1003.
     */
    int                       currentTabIndex = 0;

    BottomIconAdapter         gridAdapter     = null;

    /**
     * Zone passed with the tab index to gridAdapter.setSelection. It changes only through
     * setCurrentArea.
     */
    int                       currentArea     = 0;

    private Timer             timer           = new Timer();

    private boolean           started         = false;

    protected com.tencent.tauth.Tencent tencentAuth;
    private RebateResponse.ReBate rebate;

    /**
     * Guards downloadOtherApps so that only one InstalledAppChecker thread runs at a time. It is
     * set before the thread starts and cleared by onCheckAppDone.
     */
    boolean                   serverListLoading = false;
    long                      lastSyncTime      = 0;
    private String            savedDatetime     = null;
    private NetworkSwitchReceiver  networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall);
        BelneLioApplication.getInstance().loginFlag = true;
        // 腾讯开放平台
        tencentAuth = com.tencent.tauth.Tencent.createInstance("QQ_APP_ID", this);

        girlsFragment = HallGirlsFragment.newInstance();
        LoginStore.getInstance().init(this);
        this.loginMenu = (LinearLayout) findViewById(R.id.loginmenu);
        this.gridView = (GridView) findViewById(R.id.gridbuttom);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        this.gridAdapter = new BottomIconAdapter(this, tabIcons, tabIconsPressed, this.currentArea, this.currentTabIndex);
        this.gridView.setAdapter(this.gridAdapter);
        this.loginMenu.setOnClickListener(this);
        // With a valid Tencent session the tab grid replaces the login menu, push starts, the
        // device parameters are posted to the register path, and the simple user info is
        // requested. Without a session only the login menu is visible and no request is sent.
        if (BelneLioApplication.getInstance().isTencentLoggedIn()) {
        	this.gridView.setVisibility(View.VISIBLE);
            this.loginMenu.setVisibility(View.GONE);
            PushService.start4(this.getApplicationContext());
            // 注册，保存用户信息
            HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.regPath), new RequestParams(buildDeviceParams()), new SaveRegisterCallback(this, RegResponse.class));
            this.loadSimpleUserInfo();
        } else {
            this.gridView.setVisibility(View.GONE);
            this.loginMenu.setVisibility(View.VISIBLE);

        }
        // The lookup by tag "0" reuses a fragment the fragment manager restored after recreation,
        // so a second hall list is not added on top of it. The instance created earlier in this
        // method is replaced either way.
        girlsFragment = (HallGirlsFragment) this.getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
        if (girlsFragment == null) {
            girlsFragment = HallGirlsFragment.newInstance();
            // Every transaction in this class uses commitAllowingStateLoss, so a commit after
            // onSaveInstanceState does not throw, but that change may be missing when state is
            // restored.
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, girlsFragment, String.valueOf(0)).commitAllowingStateLoss();
        } else {
            showFragment(girlsFragment);
        }
        // 网络监听
        this.networkReceiver = new NetworkSwitchReceiver();
        // Paired with the unregisterReceiver call in onDestroy, so the receiver lives exactly as
        // long as this activity.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
        String nowtime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        SharedPreferences preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // The "datetime" key in the "data" preferences holds the time of the last update check,
        // written with the pattern above. It is overwritten before checkUpdate runs. Only the
        // date part is compared, so the first start of each day checks again.
        savedDatetime = preferences.getString("datetime", "");
        // Compares only the text before the first space, which is the yyyy年MM月dd日 part of the
        // stored and current times, so any saved time from an earlier day gives a nonzero result.
        int nowCompareTo = savedDatetime.split(" ")[0].compareTo(nowtime.split(" ")[0]);
        if (savedDatetime.compareTo(nowtime) == -23 || nowCompareTo != 0) {
            String newDateTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            SharedPreferences preferences1 = getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences1.edit();
            editor.putString("datetime", newDateTime);
            // commit writes synchronously, so today's date is stored before checkUpdate runs and a
            // second start on the same day skips the check.
            editor.commit();
            String currentVersion = DeviceUtils.getAppVersionName(this);
            this.checkUpdate(currentVersion, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate. Unregistering a receiver that was never
        // registered throws, so the two must stay paired.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.debug("onNewIntent");
        // Only an intent whose "intent_extra" string equals "logout_extra" changes anything; any
        // other new intent is only logged. On logout the Tencent instance is dropped, the login
        // menu returns, tabs 1 to 3 are detached, and the hall list is refreshed and shown on tab
        // 0.
        if ("logout_extra".equals(intent.getStringExtra("intent_extra"))) {
            this.tencentAuth = null;
            this.gridView.setVisibility(View.GONE);
            this.loginMenu.setVisibility(View.VISIBLE);

            this.detachAllFragments();
            HallGirlsFragment fragment = (HallGirlsFragment) this.getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
            if (fragment != null) {
                fragment.refresh();
                this.showFragment(fragment);
            }
            this.currentTabIndex = 0;
            this.gridAdapter.setSelection(this.currentArea, this.currentTabIndex);
        }
    }

    /**
     * 底部按钮的点击事件处理
     */
    AdapterView.OnItemClickListener itemClickListener = new TabItemClickListener(this);

    /**
     * Detaches the fragments tagged "1" to "3" and leaves the tag "0" hall fragment attached. Tags
     * with no fragment are skipped, and each detach is committed in its own transaction.
     */
    final void detachAllFragments() {
        for (int i = 1; i < 4; i++) {
            Fragment tmp = this.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (tmp != null) {
                this.getSupportFragmentManager().beginTransaction().detach(tmp).commitAllowingStateLoss();
            }
        }
    }

    /**
     * A detached fragment is attached in one transaction and then shown with a fade in a second
     * one. The two commits run in that order, so the fragment is attached before it is shown.
     */
    final void showFragment(Fragment fragment) {
        if (fragment.isDetached()) {
            this.getSupportFragmentManager().beginTransaction().attach(fragment).commitAllowingStateLoss();
        }
        this.getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).show(fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginmenu: {
                this.login();
            }
                break;
        }
    }

    /**
     * tencentAuth is null after a logout intent, so it is rebuilt here. The QQ login flow starts
     * only when tencentAuth.isSessionValid() returns false.
     */
    public final void login() {
        if (this.tencentAuth == null) {
            this.tencentAuth = com.tencent.tauth.Tencent.createInstance("QQ_APP_ID", this);
        }
        if (!this.tencentAuth.isSessionValid()) {
            QqLoginListener lis = new QqLoginListener(this);
            this.tencentAuth.login(HallActivity.this, "all", lis);
        }
    }

    /**
     * Shows the loading indicator, then posts the item's getIconUrl value under the key "openid"
     * to check_server. CheckServiceCallback handles the reply.
     */
    public final void checkServer(ItemInfo info) {
        HashMap<String, String> params = new HashMap<>();
        this.showLoading();
        params.put("openid", info.getIconUrl());
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_api/check_server"), new RequestParams(params), new CheckServiceCallback(this, CheckServseRespose.class));
    }

    // 登录失败：清除登录信息并退出QQ登录
    void onLoginFailed() {
        this.dismissLoading();
        LoginStore loginStore = LoginStore.getInstance();
        loginStore.init(this);
        loginStore.clearLogin();
        BelneLioApplication.getInstance().openId = "";
        BelneLioApplication.getInstance().accessToken = "";
        // Needs tencentAuth to be non-null. That holds after onCreate or login, but not between a
        // logout intent and the next login call.
        this.tencentAuth.logout(this);
        this.showToast(R.string.loginfail);
    }

    /**
     * Posts the same device parameters as registration, but to the URL from
     * AppUrls.host(registerUrl) rather than CommonUtils.buildServerUrl with regPath. The flag is
     * only handed on to RegisterCallback.
     */
    public final void loadUserInfo(boolean showSwitchCardDialog) {
        HashMap<String, String> params = buildDeviceParams();
        HttpRequests.postWithCommonParams(AppUrls.host(AppUrls.registerUrl), new RequestParams(params), new RegisterCallback(this, RegResponse.class, showSwitchCardDialog));
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. It opens a confirmation dialog whose positive
        // and negative listeners receive this activity.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(R.string.card_send_tips);
        dialog.setMessage(this.getResources().getString(R.string.exit_confirm));
        dialog.setPositiveButton(this.getResources().getString(R.string.exit_app_confirm), new ExitConfirmClickListener(this));
        dialog.setNegativeButton(this.getResources().getString(R.string.exit_app_cancel), new ExitDialogListener(this, dialog));
        dialog.show();
    }

    // 退出应用：取消通知、释放资源并结束进程
    final void exitApp() {
        // Cancels the live notification, notification id 1 and the APK download notification. It
        // then stops the downloader, the background service, the log recorder, the image loader
        // and the caches, and finishes. killProcess has to stay last, because no code after it
        // runs in this process.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Living.NOTIFICATION_ID);
        notificationManager.cancel(1);
        UrlDownloader.stop();
        notificationManager.cancel(DownloadHelper.APK_NOTIFITICATION);
        BelneLioApplication.getInstance().releaseResources();
        this.stopService(new Intent(this, BelneLioService.class));
        LogRecorder.getInstance(this).stop();
        ImageLoader.getInstance().stop();
        DrawableCache.getInstance().clearCaches();
        ImageCache.getInstance().clear();
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Sends the same parameters as the registration in onCreate plus the device unique id under
     * "imei". The loadUserInfo flag is handed to LoginCallback.
     */
    public final void registerImei(boolean loadUserInfo) {
        HashMap<String, String> params = buildDeviceParams();
        params.put("imei", DeviceUtils.getDeviceUniqueId(this));
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.regPath), new RequestParams(params), new LoginCallback(this, RegResponse.class, loadUserInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with a null data Intent is ignored completely; neither super nor the Tencent
        // SDK sees it.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            if (this.tencentAuth != null) {
                this.tencentAuth.onActivityResult(requestCode, resultCode, data);
            }

            // Result code 1003 returns the screen to tab 0. For example, with tab 2 selected,
            // fragment "2" is hidden, the selection is reset to 0, and fragment "0" is shown and
            // switched to the "area" extra, which defaults to 1.
            if (resultCode == 1003) {
                Fragment hideFragment = this.getSupportFragmentManager().findFragmentByTag(String.valueOf(this.currentTabIndex));
                if (hideFragment != null) {
                    this.getSupportFragmentManager().beginTransaction().hide(hideFragment).commitAllowingStateLoss();
                }
                this.currentTabIndex = 0;
                this.gridAdapter.setSelection(this.currentArea, this.currentTabIndex);

                HallGirlsFragment showFragment = (HallGirlsFragment) this.getSupportFragmentManager().findFragmentByTag(String.valueOf(this.currentTabIndex));
                // Relies on the tag "0" fragment that onCreate always adds. Without it,
                // showFragment would be null here.
                this.getSupportFragmentManager().beginTransaction().show(showFragment).commitAllowingStateLoss();
                Bundle bundle = data.getExtras();
                showFragment.switchServer(bundle.getInt("area", 1));
            }
        }
    }

    // 注册成功：保存用户信息并刷新大厅
    void onRegistered(Register register) {
        CommonUtils.saveUserProfile(this, register);
        LoginStore.getInstance().init(this);
        PushService.start4(this.getApplicationContext());
        // Tabs 1 to 3 are detached so their views are recreated when they are reattached after
        // registration, and the hall list reloads through refresh.
        this.detachAllFragments();
        this.girlsFragment.refresh();
    }

    public final void stopPush() {
        PushService.stop(this);
    }

    /**
     * The area is stored even while gridAdapter is null, which it is only before onCreate builds
     * it. A later setSelection then uses the stored value.
     */
    public final void setCurrentArea(int currentArea) {
        this.currentArea = currentArea;
        if (this.gridAdapter != null) {
            this.gridAdapter.setSelection(currentArea, this.currentTabIndex);
        }
    }

    /**
     * Builds a dialog from item_switch_newserver whose title names the saved zone. It shows the
     * avatar, a grade icon next to the nickname, the room number and the coin balance. The VIP
     * title line is hidden when showVip is false.
     */
    public final void showWelcomeDialog(final Register register, boolean showVip) {
        final CommonDialog dialog = new CommonDialog(this);
        int currentZone = CommonUtils.getSavedServerIndex(this);
        dialog.setSmallTitle(this.getString(R.string.welcometo) + CommonUtils.getZoneName(this, currentZone) + "!");

        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.item_switch_newserver, null);
        TextView title = (TextView) contentView.findViewById(R.id.title);

        if (!showVip) {
            title.setVisibility(View.GONE);
        }

        ImageView anchorImage = (ImageView) contentView.findViewById(R.id.useranchor);
        String imageUrl = register.getAppface();
        ImageLoader.getInstance().displayImage(imageUrl, anchorImage, CommonUtils.buildDisplayOptions(R.drawable.card_userinfo_head));
        TextView userName = (TextView) contentView.findViewById(R.id.username);
        TextView numberId = (TextView) contentView.findViewById(R.id.usernumber);
        TextView costMoney = (TextView) contentView.findViewById(R.id.costmoney);
        int userType = CommonUtils.clampValueByType(currentZone, register.getUser_c());
        // The drawable name is "user_grade_" plus the clamped value plus one. For example, a
        // clamped value of 0 loads user_grade_1, and getDrawableByName resolves that name.
        String userTypeIcon = "user_grade_" + (userType + 1);
        Drawable drawable = CommonUtils.getDrawableByName(this, userTypeIcon);
        userName.setText(CommonUtils.createIconSpan(drawable, "Q" + register.getNickname()));
        numberId.setText(this.getString(R.string.roomid) + register.getNumid());
        costMoney.setText(this.getString(R.string.lastcoin) + register.getCoin());
        dialog.setContent(contentView);
        dialog.setPositiveClickListener(new ConfirmDialogListener(this, dialog));
        dialog.show();

    }

    /**
     * Does nothing for a null or empty list, or while a check is still in progress. Calls made
     * before onCheckAppDone runs are dropped rather than queued.
     */
    public final void downloadOtherApps(ArrayList<String> packageNames) {
        if (packageNames != null && packageNames.size() != 0 && !this.serverListLoading) {
            this.serverListLoading = true;
            InstalledAppChecker loader = new InstalledAppChecker(this, packageNames);
            Thread thread = new Thread(loader);
            thread.start();
        }
    }

    // 已安装应用上报结束，允许下次检查
    final void onCheckAppDone() {
        this.serverListLoading = false;
    }

    public final void reportOtherApp(String apps) {
        // A null or empty string sends nothing. Otherwise the string is logged and posted with the
        // base parameters and the device id to get_other_app.
        if (apps != null && !apps.equals("")) {
            Log.d("HallActivity", apps);
            HashMap<String, String> params = buildBaseParams();
            params.put("identifier", DeviceUtils.getDeviceId2(this));
            params.put("other_app", apps);
            HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_api/get_other_app"), new RequestParams(params), new CheckAppCallback(this, HttpBaseResponse.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are tracked in matching pairs; each call mirrors the other lifecycle
        // hook.
        EventTracker.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPause(this);
    }

    /**
     * Clears the tag "3" slot if it holds an InstallHelperFragment, then adds an AliplayFragment
     * under the same tag with the rebate field, in a separate transaction.
     */
    public final void showInstallHelper() {
        String tabName = String.valueOf(3);
        Fragment mainFragment = getSupportFragmentManager().findFragmentByTag(tabName);
        if (mainFragment instanceof InstallHelperFragment) {
            getSupportFragmentManager().beginTransaction().remove(mainFragment).commitAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, AliplayFragment.newInstance(false, this.rebate), String.valueOf(3)).commitAllowingStateLoss();
    }

    /**
     * Requests the user info through QqLogin with a YellowVipCallback named "get_simple_userinfo".
     * It is called only for a logged-in user from onCreate.
     */
    final void loadSimpleUserInfo() {
        QqLogin.requestUserInfo(this, new YellowVipCallback(this, "get_simple_userinfo"));
    }

}
