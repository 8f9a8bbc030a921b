/*
 * Settings hub whose rows either open another screen, start an update check, show an app wall, or
 * log the user out. onCreate fills the header, shows the installed version, and routes every row
 * through onClick. The overridden onUpdateChecked switches the version line to the latest-version
 * label when told the app is newest. Back, by button or key, returns RESULT_OK only when
 * versionUpdated is set.
 */
package com.belnelio.ui.setting;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.push.PushService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.computer.ToComputerActivity;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.GuideStore;
import com.belnelio.util.LoginStore;
import com.qq.e.appwall.GdtAppwall;

public class UserSettingActivity extends BaseActivity implements OnClickListener {
    private boolean versionUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersetting);
        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);
        pageNameView.setText(R.string.my_usercenter_title);
        pageTitleView.setText(R.string.setting_title);
        pageTitleView.setVisibility(View.VISIBLE);
        showVersion(false);

        findViewById(R.id.back_imageview).setOnClickListener(this);

        findViewById(R.id.bandwxLayout).setOnClickListener(this);
        findViewById(R.id.talentStrategyLayout).setOnClickListener(this);
        findViewById(R.id.suggestionLayout).setOnClickListener(this);
        findViewById(R.id.appUpdateLayout).setOnClickListener(this);
        findViewById(R.id.aboutUsLayout).setOnClickListener(this);
        findViewById(R.id.recommendLayout).setOnClickListener(this);
        findViewById(R.id.quitCurrentAccount).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview: {
                if (versionUpdated) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            }

            case R.id.bandwxLayout: {
                Intent intent = new Intent();
                intent.setClass(this, BandwxActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.talentStrategyLayout: {
                Intent intent = new Intent();
                intent.setClass(this, ToComputerActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.suggestionLayout: {
                Intent intent = new Intent(this, FeedbackActivity.class);
                // The fromSetting flag is passed as a boolean extra for FeedbackActivity to read.
                intent.putExtra("fromSetting", true);
                startActivity(intent);
                break;
            }
            case R.id.appUpdateLayout: {
                // Passes the installed version name, with true as the second argument, to the
                // inherited checkUpdate.
                checkUpdate(DeviceUtils.getAppVersionName(this), true);
                break;
            }
            case R.id.aboutUsLayout: {
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.recommendLayout: {
                // The app wall is initialized on every tap, then shown, and the tap is reported to
                // EventTracker.
                GdtAppwall.init(this, "YOUR_APPWALL_APP_ID", false);
                GdtAppwall.showAppwall();
                EventTracker.reportRecommendApp(this);
                break;
            }
            case R.id.quitCurrentAccount: {
                // Logout sequence: stop the push service, clear the guide and login stores, log
                // out of the Tencent session, cancel notifications, reset the in-memory session,
                // then return to the hall.
                PushService.stop(this);
                // getInstance is called with the application context before the static clearGuide,
                // and its return value is not used.
                GuideStore.getInstance(getApplicationContext());
                GuideStore.clearGuide();
                LoginStore.getInstance().clearLogin();
                com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", this).logout(this);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Cancels every notification this app has posted.
                notificationManager.cancelAll();

                // The Register is set to null, and the openId and access token are set to empty
                // strings.
                BelneLioApplication.getInstance().setRegister((Register) null);
                BelneLioApplication.getInstance().openId = "";
                BelneLioApplication.getInstance().accessToken = "";
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HallActivity.class);
                // HallActivity is started with intent_extra set to logout_extra, and this screen
                // then finishes.
                intent.putExtra("intent_extra", "logout_extra");
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /**
     * With manual false the version line gets the current-version label, and with true the
     * latest-version label; both append the same installed version name, so only the prefix
     * differs.
     */
    private void showVersion(boolean manual) {
        TextView tv = (TextView) findViewById(R.id.textCurVersion);
        if (!manual) {
            String current = getResources().getString(R.string.setting_cur_version) + DeviceUtils.getAppVersionName(this);
            tv.setText(current);
        } else {
            String latest = getResources().getString(R.string.setting_latest_version) + DeviceUtils.getAppVersionName(this);
            tv.setText(latest);
        }
    }

    @Override
    public final void onUpdateChecked(boolean newest) {
        // The parent's handling runs first; the label changes only when newest is true, and false
        // leaves the current-version text in place.
        super.onUpdateChecked(newest);
        if (newest) {
            showVersion(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back image: RESULT_OK when versionUpdated is set, then finish, consuming the
        // key; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (versionUpdated) {
                setResult(RESULT_OK, new Intent());
            }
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
