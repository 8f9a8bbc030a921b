/*
 * Displays the service-rules screen that AboutActivity opens, with the About label as the page
 * name and the rules title beneath it. The body comes from the activity_setting layout, and the
 * only interaction is the back image, which finishes the activity. Resume and pause are reported
 * to EventTracker.
 */
package com.belnelio.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class InstructionsAcitivity extends BaseActivity implements OnClickListener{
    private ImageView backImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_setting);

        backImageView = (ImageView) findViewById(R.id.back_imageview);
        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);
        // The secondary title view is made visible here so the rules title shows under the About
        // label.
        pageTitleView.setVisibility(View.VISIBLE);
        pageNameView.setText(R.string.page_name_label_about);
        pageTitleView.setText(R.string.servicerules);

        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                finish();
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
