/*
 * Loads the VIP price configuration from the server when the screen is created, then shows four
 * VIP plans with inline level icons: high-level monthly, high-level yearly, common monthly and
 * common yearly. Tapping a plan row moves a check image to that row and stores its position in
 * selectedIndex, which indexes the config list that the buy button reads. Pressing buy records
 * that a purchase was started, so leaving by the back image or the back key then returns RESULT_OK
 * to the caller. The request's response goes to BuyVipCallback, and showVipConfigs fills the texts
 * from a list of at least four configs.
 */
package com.belnelio.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyVipActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView backImageView;
	private RelativeLayout highVipMonthLayout;
	private RelativeLayout highVipYearLayout;
	private RelativeLayout commonVipMonthLayout;
	private RelativeLayout commonVipYearLayout;
	private ImageView highVipMonthImg;
	private ImageView highVipYearImg;
	private ImageView commonVipMonthImg;
	private ImageView commonVipYearImg;
	TextView vipInstructionTv;
    TextView highVipMonthTv;
    TextView highVipYearTv;
    TextView commonVipMonthTv;
    TextView commonVipYearTv;
	private TextView watchVipDetailTv;
	private TextView buyVipTv;
	
	/**
	 * Zero-based index into vipConfigs. selectVip(n) stores n - 1, so rows 1 to 4 map to configs 0
	 * to 3 in the order high month, high year, common month, common year.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Set once buy is pressed and never cleared; both exit paths turn it into RESULT_OK.
	 */
	private boolean purchased = false;
    String topStr = "";
    String vipType = "";
	
	private boolean vipRoom = false;

	ArrayList<VipConfigResponse.VipConfig> vipConfigs;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_buyvip);
		
		/**头部标题部分-----start*/
        TextView titleName = (TextView) findViewById(R.id.page_name_textview);
        TextView titleText = (TextView) findViewById(R.id.page_name_title);
        // A missing extra defaults to true, so the user center title is shown unless the caller
        // passes false, which shows the mall title instead.
        vipRoom = getIntent().getBooleanExtra("vipRoom", true);
        if(!vipRoom){
        	titleName.setText(R.string.found_mall);
        }else{
        	titleName.setText(R.string.my_usercenter_title);
        }
        titleText.setText(R.string.buyvip);
        titleText.setVisibility(View.VISIBLE);
		topStr = getIntent().getStringExtra("topStr");
		vipType = getIntent().getStringExtra("vipStr");
		
        backImageView = (ImageView) findViewById(R.id.back_imageview);
        backImageView.setOnClickListener(this);
        this.highVipMonthLayout = (RelativeLayout) findViewById(R.id.high_vip_month_layout);
        highVipMonthLayout.setOnClickListener(this);
        this.highVipYearLayout = (RelativeLayout) findViewById(R.id.high_vip_year_layout);
        highVipYearLayout.setOnClickListener(this);
        this.commonVipMonthLayout = (RelativeLayout) findViewById(R.id.common_vip_month_layout);
        commonVipMonthLayout.setOnClickListener(this);
        this.commonVipYearLayout = (RelativeLayout) findViewById(R.id.common_vip_year_layout);
        commonVipYearLayout.setOnClickListener(this);

        this.highVipMonthImg = (ImageView) findViewById(R.id.high_vip_month_img);
        this.highVipYearImg = (ImageView) findViewById(R.id.high_vip_year_img);
        this.commonVipMonthImg = (ImageView) findViewById(R.id.common_vip_month_img);
        this.commonVipYearImg = (ImageView) findViewById(R.id.common_vip_year_img);

		this.vipInstructionTv = (TextView) findViewById(R.id.vip_instruction_tv);
        this.highVipMonthTv = (TextView) findViewById(R.id.high_vip_month_tv);
        this.highVipYearTv = (TextView) findViewById(R.id.high_vip_year_tv);
        this.commonVipMonthTv = (TextView) findViewById(R.id.common_vip_month_tv);
        this.commonVipYearTv = (TextView) findViewById(R.id.common_vip_year_tv);

        this.watchVipDetailTv = (TextView) findViewById(R.id.watch_vip_detail_tv);
        watchVipDetailTv.setOnClickListener(this);
        this.buyVipTv = (TextView) findViewById(R.id.buy_vip_tv);
        buyVipTv.setOnClickListener(this);

        // The loading indicator is shown before the config request, and the plan texts stay
        // unfilled until a response is handled.
        showLoading();
        HashMap<String, String> params = buildBaseParams();
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
                "/wap/belnelio_userinfo/vip_config"), new RequestParams(params),
                new BuyVipCallback(this, VipConfigResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			if(purchased){
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.high_vip_month_layout:
			selectVip(1);
			break;
		case R.id.high_vip_year_layout:
			selectVip(2);
			break;
		case R.id.common_vip_month_layout:
			selectVip(3);
			break;
		case R.id.common_vip_year_layout:
			selectVip(4);
			break;
		case R.id.watch_vip_detail_tv:
			Intent intent = new Intent(this, ChargeDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.buy_vip_tv:
			// This is set before the list check, so a press made before any configs are loaded
			// still makes back report RESULT_OK.
			purchased = true;
			// The pay type comes from the config at the selected row; with the default
			// selectedIndex of 0 it is the high-level monthly plan.
			if(vipConfigs!=null&&vipConfigs.size()>0){
			    buyVip("", vipConfigs.get(selectedIndex).getPay_type(), "1");
			}
			break;
		}
	}
	
	/**
	 * Hides all four check images first and then shows only the one for vip, so at most one row is
	 * marked. A value outside 1 to 4 still changes selectedIndex but leaves every check hidden.
	 */
	private void selectVip(int vip){
		selectedIndex = vip - 1;
		highVipMonthImg.setVisibility(View.GONE);
	    highVipYearImg.setVisibility(View.GONE);
	    commonVipMonthImg.setVisibility(View.GONE);
	    commonVipYearImg.setVisibility(View.GONE);
	    
		switch(vip){
		case 1:
		    highVipMonthImg.setVisibility(View.VISIBLE);
		    break;
		case 2:
		    highVipYearImg.setVisibility(View.VISIBLE);
		    break;
		case 3:
		    commonVipMonthImg.setVisibility(View.VISIBLE);
		    break;
		case 4:
		    commonVipYearImg.setVisibility(View.VISIBLE);
		    break;
		}
	}

	void showVipConfigs(ArrayList<VipConfigResponse.VipConfig> list){
		// An empty vipType shows topStr as plain text. "high" puts the high-level icon over index
		// 4 of topStr and any other value puts the common-level icon there, so topStr must then
		// have at least five characters or setSpan throws.
		if(vipType.equals("")){
			vipInstructionTv.setText(topStr);
		}else{
			Drawable vipIcon;
			if(vipType.equals("high")){
				vipIcon = getResources().getDrawable(R.drawable.high_level_vip);
			}else{
				vipIcon = getResources().getDrawable(R.drawable.common_level_vip);
			}
			vipIcon.setBounds(0, 0, vipIcon.getIntrinsicWidth(),
					vipIcon.getIntrinsicHeight());
			CenteredImageSpan span = new CenteredImageSpan(vipIcon);
			SpannableString instructionStr = new SpannableString(topStr);
			instructionStr.setSpan(span, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vipInstructionTv.setText(instructionStr);
		}
		// The "." at index 5 of this label is replaced by the icon, since 1, 个, 月, 高 and 级 occupy
		// indexes 0 to 4. Dividing by 10000.0F gives a decimal count of ten-thousands, so a price
		// of 15000 shows as 1.5.
		SpannableString highMonthStr = createPriceText("1个月高级.="
				+ String.valueOf(list.get(0).getVip_price() / 10000.0F)
				+ "万金币", 5, 6, R.drawable.high_level_vip);
		highVipMonthTv.setText(highMonthStr);
		// The shorter year label puts "." at index 4, hence the span from 4 to 5. This division
		// uses the int 10000, so for an integral price the fraction is dropped: 125000 shows as
		// 12.
		SpannableString highYearStr = createPriceText("1年高级.="
				+ String.valueOf(list.get(1).getVip_price() / 10000)
				+ "万金币", 4, 5, R.drawable.high_level_vip);
		highVipYearTv.setText(highYearStr);
		SpannableString commonMonthStr = createPriceText("1个月普通.="
				+ String.valueOf(list.get(2).getVip_price() / 10000.0F)
				+ "万金币", 5, 6, R.drawable.common_level_vip);
		commonVipMonthTv.setText(commonMonthStr);
		SpannableString commonYearStr = createPriceText("1年普通.="
				+ String.valueOf(list.get(3).getVip_price() / 10000)
				+ "万金币", 4, 5, R.drawable.common_level_vip);
		commonVipYearTv.setText(commonYearStr);
	}
	
    /**
     * Wraps Str and replaces the characters from start up to end with the drawable source. The
     * drawable is sized to its intrinsic bounds because a freshly loaded drawable has zero bounds
     * and an image span draws within them. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either
     * edge outside the span.
     */
    final SpannableString createPriceText(String Str, int start, int end,
            int source) {
        SpannableString priceStr = new SpannableString(Str);
        Drawable moneyIcon = this.getResources().getDrawable(source);
        moneyIcon.setBounds(0, 0, moneyIcon.getIntrinsicWidth(),
                moneyIcon.getIntrinsicHeight());
        CenteredImageSpan span = new CenteredImageSpan(moneyIcon);
        priceStr.setSpan(span, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceStr;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Same exit as the back image in onClick, so both report RESULT_OK after a buy press.
			if(purchased){
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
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
