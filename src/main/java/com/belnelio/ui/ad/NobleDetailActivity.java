package com.belnelio.ui.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.util.EventTracker;

public class NobleDetailActivity extends BaseActivity implements View.OnClickListener {
    private boolean fromRoom = false;
    private boolean resultNeeded = false;
    private boolean fromEmailRoom = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_nobledetail);
        fromRoom = getIntent().getBooleanExtra("fromRoom", true);
        fromEmailRoom = getIntent().getBooleanExtra("eamilRoom", true);
        TextView pageNameTextView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleTextView = (TextView) findViewById(R.id.page_name_title);
        pageTitleTextView.setText(R.string.nobledetail);
        if (!fromRoom) {
            pageNameTextView.setText(R.string.my_usercenter_title);
        } else {
            if (!fromEmailRoom) {
                pageNameTextView.setText(R.string.found_mall);
            } else {
                pageNameTextView.setText(R.string.video_room_title);
            }
        }
        pageTitleTextView.setVisibility(View.VISIBLE);
        // 返回
        findViewById(R.id.back_imageview).setOnClickListener(this);
        findViewById(R.id.buy_noble_textview).setOnClickListener(this);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (resultNeeded) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_imageview:
                if (resultNeeded) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            case R.id.buy_noble_textview:
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("fromRoom", fromRoom);
                intent.putExtra("nobledatail", true);
                intent.putExtra("nobledatailone", false);
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }


}
