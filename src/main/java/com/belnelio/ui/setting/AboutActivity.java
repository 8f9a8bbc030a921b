/*
 * Shows an About page under the settings header, with the app's version name after a localized
 * label and a button that opens the service-rules screen. onCreate wires the back image and that
 * button to onClick, which either finishes this activity or starts InstructionsAcitivity; any
 * other view id is ignored. onResume and onPause report the screen's visible span to EventTracker.
 */
package com.belnelio.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends BaseActivity implements OnClickListener{
    private ImageView backImageView;
    private TextView versionView;
    private Button serviceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.about);

        backImageView = (ImageView) findViewById(R.id.back_imageview);
        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);
        // The secondary title view is made visible here; the About label goes in it, while the
        // settings title sits in the main name view above it.
        pageTitleView.setVisibility(View.VISIBLE);
        pageNameView.setText(R.string.setting_title);
        pageTitleView.setText(R.string.page_name_label_about);

        serviceButton = (Button) findViewById(R.id.enterservice);
        versionView = (TextView) findViewById(R.id.version);
        String osName = getResources().getString(R.string.current_version);
        String osVersion = DeviceUtils.getAppVersionName(getApplicationContext());
        // The label and the version name are joined with no separator, so any spacing between them
        // has to come from the string resource.
        versionView.setText(osName + osVersion);
        backImageView.setOnClickListener(this);
        serviceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                finish();
                break;
            case R.id.enterservice:
                Intent serviceInfo = new Intent();
                // This activity is not finished, so it stays on the back stack below the rules
                // screen.
                serviceInfo.setClass(AboutActivity.this, InstructionsAcitivity.class);
                startActivity(serviceInfo);
                break;

            default:
                break;
        }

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
