/*
 * Static information screen: it puts the employ-anchor title on the header and finishes when the
 * back image is tapped, while onResume and onPause report visibility to EventTracker. Everything
 * else on the page comes from the acitivity_anchor layout.
 */
package com.belnelio.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

public class EmployAnchorActivity extends BaseActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.acitivity_anchor);
        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        pageNameView.setText(R.string.employanchor);
        // The back image is not kept in a field, only given a listener; onClick matches it by id
        // and ignores any other view.
        findViewById(R.id.back_imageview).setOnClickListener(this);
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

            default:
                break;
        }
    }

}
