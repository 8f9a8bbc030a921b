/*
 * Shows the signed-in user's profile page. It covers the avatar, nickname, numeric id, coin and
 * diamond balances, wealth-level badges with a progress bar, VIP and noble status, and rows that
 * open related activities. onCreateView binds the views and calls loadUserInfo, which posts two
 * requests whose callbacks feed showUserCenterInfo and showVipUserInfo. Those static helpers fill
 * the views and also set nickname, vipTopText and vipLevel, which onClick and changeNickname read
 * later. Each child activity opened from onClick uses request code 1002, and a RESULT_OK return
 * that carries data reloads both requests.
 */
package com.belnelio.ui.hall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.NobleDetailActivity;
import com.belnelio.ui.cost.BuySunActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.ui.setting.UserSettingActivity;
import com.belnelio.ui.usercenter.BuyVipActivity;
import com.belnelio.ui.usercenter.CollectOrSeenActivity;
import com.belnelio.ui.usercenter.MyHistoryActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.loopj.android.http.RequestParams;
import com.belnelio.view.NicknameDialog;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.HashMap;

/**
 * The fragment is its own click listener for every tappable row and button. It is also the header
 * and footer listener of the pull-to-refresh view, so both pull directions reach onRefreshStart.
 */
public class MyUserCenterFragment extends Fragment implements View.OnClickListener, PullRefreshListener, NormalPullMarker {
	
	NormalPullToRefreshView pullToRefreshView;
    ImageView headImage;
    TextView nameText;
    TextView videoNumText;
    TextView moneyText;
    TextView sunText;
    ImageView wealthImage1;
    ImageView wealthImage2;
    ImageView vipTitleImage;
    ProgressBar wealthProgress;
    ImageView nobleTitleImage;
    private RelativeLayout moneyLayout;
    private RelativeLayout sunLayout;
    private RelativeLayout nobleLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout carLayout;
    private RelativeLayout liangLayout;
    private RelativeLayout focusLayout;
    private RelativeLayout historyLayout;
    TextView vipText;
    TextView nobleText;
    private ImageView settingButton;
    private ImageView helpButton;
    private LinearLayout grossbayLayout;
    Activity mActivity;
    String nickname;
    VipUserInfoResponse.VipUserInfo vipInfo;
    UserCenterResponse.UserCenter.UserCenterInfo userCenterInfo = new UserCenterResponse.UserCenter.UserCenterInfo();

    
    /**
     * Arguments are an empty Bundle, so nothing is read back from getArguments in this class.
     */
    public static MyUserCenterFragment newInstance() {
         MyUserCenterFragment fragment = new MyUserCenterFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_myusercenter, container, false);
        // mActivity must be set before loadUserInfo runs at the end of this method, because the
        // server URLs and the click intents are built from it.
        mActivity = getActivity();
        videoNumText = (TextView) view.findViewById(R.id.my_user_center_header_vedio_num_tv);
        moneyText = (TextView) view.findViewById(R.id.my_user_center_money_tv);
        sunText = (TextView) view.findViewById(R.id.my_user_center_sun_tv);
        wealthImage1 = (ImageView) view.findViewById(R.id.my_user_center_wealth_img1);
        wealthImage2 = (ImageView) view.findViewById(R.id.my_user_center_wealth_img2);
        wealthProgress = (ProgressBar) view.findViewById(R.id.my_user_center_wealth_progress);
        vipText = (TextView) view.findViewById(R.id.my_user_center_vip_tv);
        vipTitleImage = (ImageView) view.findViewById(R.id.my_user_center_vip_title_img);
        nobleText = (TextView) view.findViewById(R.id.my_user_center_noble_tv);
        nobleTitleImage = (ImageView) view.findViewById(R.id.my_user_center_noble_title_img);
        carLayout = (RelativeLayout)view.findViewById(R.id.my_user_center_car);
        liangLayout = (RelativeLayout)view.findViewById(R.id.my_user_center_liang);
        //下拉刷新和上啦加载更多
        pullToRefreshView = (NormalPullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
        //设置刷新监听
        pullToRefreshView.setOnHeaderRefreshListener(this);
        // Header and footer refresh use the same listener, so pulling either way triggers the same
        // reload.
        pullToRefreshView.setOnFooterRefreshListener(this);
      
        //顶端按钮
        grossbayLayout = (LinearLayout) view.findViewById(R.id.grossbay);
        grossbayLayout.setOnClickListener(this);
        carLayout.setOnClickListener(this);
        liangLayout.setOnClickListener(this);
        settingButton = (ImageView)view.findViewById(R.id.my_user_center_top_setting);
        settingButton.setOnClickListener(this);
        helpButton = (ImageView)view.findViewById(R.id.my_user_center_top_help);
        helpButton.setOnClickListener(this);
        
        //头像信息
        headImage = (ImageView) view.findViewById(R.id.my_user_center_header_head);
        nameText = (TextView) view.findViewById(R.id.my_user_center_header_name);
        nameText.setOnClickListener(this);
        
        //我的金币
        moneyLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_money);
        moneyLayout.setOnClickListener(this);
        
        //我的钻石
        sunLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_sun);
        sunLayout.setOnClickListener(this);
        
        //购买VIP
        vipLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_vip);
        vipLayout.setOnClickListener(this);
        //购买贵族
        nobleLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_noble);
        nobleLayout.setOnClickListener(this);
        focusLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_focus);
        focusLayout.setOnClickListener(this);
        historyLayout = (RelativeLayout) view.findViewById(R.id.my_user_center_history);
        historyLayout.setOnClickListener(this);
        
        // A repeat count of -1 is Animation.INFINITE, so the rotation keeps running until
        // cancelLoadingAnimation or loadUserInfo(…, true) cancels it.
        loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.rotate_loading);
        loadingAnimation.setRepeatCount(-1);
        
        // With no registered user, uid keeps its default of 0 and the first load is sent for uid
        // 0.
        if (BelneLioApplication.getInstance().getRegister() != null) {
            uid = BelneLioApplication.getInstance().getRegister().getUid();
        }
        
        // The first load passes refresh=true, the same path used after returning from a child
        // activity.
        loadUserInfo(uid, true);

        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Tracking is paired with trackPause in onPause, so each visible period is reported as one
        // resume/pause span.
        EventTracker.trackResume(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.trackPause(mActivity);
    }

    /**
     * Static entry point that the request callbacks use to stop the spinner on a given fragment
     * instance.
     */
    static void cancelLoadingAnimation(MyUserCenterFragment fragment) {
        fragment.loadingAnimation.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_user_center_top_setting://设置
                Intent settingIntent = new Intent(mActivity, UserSettingActivity.class);
                // Request code 1002 is the only code onActivityResult reloads on, so every row
                // here uses it.
                startActivityForResult(settingIntent, 1002);
                break;
            case R.id.my_user_center_top_help://帮助
                Intent helpIntent = new Intent(mActivity, FeedbackActivity.class);
                startActivityForResult(helpIntent, 1002);
                break;
            case R.id.my_user_center_header_name://修改昵称
            	EventTracker.reportChangeNickname(mActivity);
            	// The dialog is created once and reused; its title, empty content and both button
            	// listeners are set again on every open.
            	if (nicknameDialog == null) {
                    nicknameDialog = new NicknameDialog(mActivity);
            	}
                nicknameDialog.setDialogTitle("修改昵称");
                nicknameDialog.setContent("");
                nicknameDialog.setPositiveButton("确认", new NicknameSaveClickListener(this));
                nicknameDialog.setNegativeButton("取消",new DialogCancelClickListener(this));
                nicknameDialog.show();
                break;
            case R.id.my_user_center_money://我的金币
                Intent buyCoinIntent = new Intent(mActivity, RechargeActivity.class);
                buyCoinIntent.putExtra("fromRoom", false);
                startActivityForResult(buyCoinIntent, 1002);
                break;
            case R.id.my_user_center_sun://我的钻石
                Intent buySunIntent = new Intent(mActivity, BuySunActivity.class);
                startActivityForResult(buySunIntent, 1002);
                break;
            case R.id.grossbay:
            	EventTracker.reportMyMoneyInCount(getActivity());
            	// From 10000 coins upward the amount is shown in units of 万 with one decimal, cut
            	// off rather than rounded. For example, 12345 gives 1.2345, so the string "1.2345"
            	// is cut after one digit past the dot to "1.2". 10000 gives "1.0".
            	if(coin >= 10000) {
            		double urpeoplecoin = coin/10000.0;
            		String amount = urpeoplecoin+"";
            		amount = amount.substring(0, amount.indexOf(".")+2);
            		String message = "还差"+amount+"万金币升级";
            		Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
            	}
            	else {
            		// Below 10000, the raw coin count is shown, for example "还差500金币升级".
            		String message = "还差"+coin+"金币升级";
            		Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
            	}
            	break;
            case R.id.my_user_center_vip://vip
            	Intent buyVipIntent = new Intent(mActivity, BuyVipActivity.class);
            	// Both extras come from showVipUserInfo and stay empty strings if the VIP response
            	// has not arrived yet.
            	buyVipIntent.putExtra("topStr", vipTopText);
            	buyVipIntent.putExtra("vipStr", vipLevel);
                startActivityForResult(buyVipIntent, 1002);
                break;
            case R.id.my_user_center_noble://贵族
                Intent buyNobleIntent = new Intent(mActivity, NobleDetailActivity.class);
                buyNobleIntent.putExtra("fromRoom", false);
                startActivityForResult(buyNobleIntent, 1002);
                break;
            case R.id.my_user_center_car://我的座驾
            	EventTracker.reportMyUserCarInCount(getActivity());
                Intent roomRankIntent = new Intent(mActivity, GarageActivity.class);
                roomRankIntent.putExtra("foundresult", true);
                startActivityForResult(roomRankIntent, 1002);
                break;
            case R.id.my_user_center_liang://靓号
            	EventTracker.reportMyUserLiangInCount(getActivity());
                Intent liangIntent = new Intent(mActivity, VideoNumberActivity.class);
                liangIntent.putExtra("vipRoom", true);
                startActivityForResult(liangIntent, 1002);
                break;
            case R.id.my_user_center_focus://我的关注
                Intent focusIntent = new Intent(mActivity, CollectOrSeenActivity.class);
                startActivityForResult(focusIntent, 1002);
                break;
            case R.id.my_user_center_history://最近浏览
                Intent historyIntent = new Intent(mActivity, MyHistoryActivity.class);
                startActivityForResult(historyIntent, 1002);
                break;
            default:
                break;
        }
    }

    /**
     * Filled by showVipUserInfo: vipTopText holds the status sentence and vipLevel holds "high" or
     * "common", and both are handed to BuyVipActivity.
     */
    String vipTopText = "";
    String vipLevel = "";

    /**
     * Static wrapper for callers outside the instance, and it always forces refresh=true.
     */
    static void reloadUserInfo(MyUserCenterFragment fragment, int uid) {
        fragment.loadUserInfo(uid, true);
    }

    /**
     * Requests the user center data and the VIP data of the given user.
     */
    final void loadUserInfo(final int uid, final boolean refresh) {
        // Only a refresh=true call stops the spinner before sending; the pull-to-refresh path
        // passes false and leaves it running.
        if (refresh) {
            loadingAnimation.cancel();
        }

        // Both requests share this one map, so they carry the same base params plus uid and
        // page=1.
        HashMap<String, String> params = BaseActivity.buildBaseParams();

        params.put("uid", String.valueOf(uid));
        params.put("page", String.valueOf(1));

        // The two posts are independent and may complete in either order. Each callback updates
        // its own set of views, so neither depends on the other.
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(mActivity, "/wap/belnelio_userinfo/user_center"), new RequestParams(params),
                new UserCenterCallback(this, UserCenterResponse.class, refresh));
        
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(mActivity, "/wap/belnelio_userinfo/userinfo"), new RequestParams(params),
                new VipUserInfoCallback(this, VipUserInfoResponse.class));
    }

    /**
     * Writes the user center response into the header and balance views. The full nickname is
     * displayed, but only the part after the first note sign is kept in the nickname field.
     */
    static void showUserCenterInfo(MyUserCenterFragment fragment, UserCenterResponse.UserCenter.UserCenterInfo info) {
        int coinValue = 0;
        String appface = info.getAppface();
        ImageLoader.getInstance().displayImage(appface, fragment.headImage, fragment.imageOptions);
        fragment.nameText.setText(info.getNickname());
        // The stored nickname is what changeNickname compares new input against.
        fragment.nickname = info.getNickname();
        // drop everything up to and including the first note sign
        if (fragment.nickname.contains("\u266a")) {
            int prefixEnd = fragment.nickname.indexOf("\u266a") + 1;
            // Only the leading prefix goes. For example, "a♪a♪b" becomes "a♪b".
            fragment.nickname = fragment.nickname.substring(prefixEnd);
        }
        fragment.videoNumText.setText("视频号:" + info.getNumid());
        if (info.getCoin() != null) {
            // A null coin leaves coinValue at 0 and the text view gets null. A coin string that is
            // not an integer makes parseInt throw NumberFormatException.
            coinValue = Integer.parseInt(info.getCoin());
        }
        String coinText = info.getCoin();
        // Above 999999 the balance is shown as whole 万 by integer division, for example 1234567 /
        // 10000 = 123, giving "123万". Otherwise the server string is shown as is.
        String moneyText = coinValue > 999999 ? new StringBuilder(String.valueOf(coinValue / 10000)).append("万").toString() : coinText;
        fragment.moneyText.setText(moneyText);
        fragment.sunText.setText(info.getSun());
    }

    static void showVipUserInfo(MyUserCenterFragment fragment, VipUserInfoResponse.VipUserInfo info) {
        // Badges for the current and next wealth level are user_grade_(level+1) and
        // user_grade_(level+2); for example, level 3 loads user_grade_4 and user_grade_5. A
        // missing name gives identifier 0, and getDrawable then throws. The catch leaves the
        // drawable null.
        int level = CommonUtils.clampValueByType(CommonUtils.getSavedServerIndex(fragment.mActivity), info.getUser_c());
        // badges of the current and the next wealth level are looked up by resource name
        Drawable levelDrawable = null;
        try {
            levelDrawable = fragment.getResources()
                    .getDrawable(fragment.getResources()
                    .getIdentifier("user_grade_" + (level + 1), "drawable", fragment.mActivity.getPackageName()));
        } catch (Exception e) {}
        Drawable nextLevelDrawable = null;
        try {
            nextLevelDrawable = fragment.getResources()
                    .getDrawable(fragment.getResources()
                    .getIdentifier("user_grade_" + (level + 2), "drawable", fragment.mActivity.getPackageName()));
        } catch (Exception e) {}
        if (levelDrawable != null) {
            levelDrawable.setBounds(0, 0, levelDrawable.getIntrinsicWidth(), levelDrawable.getIntrinsicHeight());
        }
        if (nextLevelDrawable != null) {
            nextLevelDrawable.setBounds(0, 0, nextLevelDrawable.getIntrinsicWidth(), nextLevelDrawable.getIntrinsicHeight());
        }
        // A null drawable clears the background, so a missing badge shows nothing instead of a
        // stale one.
        fragment.wealthImage1.setBackgroundDrawable(levelDrawable);
        if (fragment.wealthImage2 != null) {
            fragment.wealthImage2.setBackgroundDrawable(nextLevelDrawable);
            // Progress is the share of coins already spent over spent plus still needed. For
            // example, costcoin "300" and class_next_coin 700 give 300 / 1000 * 100 = 30. A
            // costcoin that is not a number makes parseFloat throw.
            int progress = (int) (Float.parseFloat(info.getCostcoin())
                    / (Float.parseFloat(info.getCostcoin()) + info.getClass_next_coin()) * 100.0F);
            fragment.wealthProgress.setProgress(progress);
            // From level 95 upward the bar is INVISIBLE, which hides it but keeps its layout
            // space.
            if (level < 95) {
                fragment.wealthProgress.setVisibility(View.VISIBLE);
            } else {
                fragment.wealthProgress.setVisibility(View.INVISIBLE);
            }
        }
        int vip1 = info.getVip1();
        int vip2 = info.getVip2();
        // Neither VIP flag positive means a plain player. When both are positive, vip2 wins and
        // its expiry date is shown.
        if (vip1 <= 0 && vip2 <= 0) {
            fragment.vipTitleImage.setVisibility(View.GONE);
            fragment.vipText.setVisibility(View.VISIBLE);
            fragment.vipTopText = "您现在是普通玩家";
        } else {
            Drawable vipDrawable;
            String expireText;
            if (vip2 > 0) {
                vipDrawable = fragment.getResources().getDrawable(R.drawable.high_level_vip);
                expireText = "在" + CommonUtils.formatChineseDate(info.getVip2_time()) + "到期";
                fragment.vipLevel = "high";
            } else {
                vipDrawable = fragment.getResources().getDrawable(R.drawable.common_level_vip);
                expireText = "在" + CommonUtils.formatChineseDate(info.getVip1_time()) + "到期";
                fragment.vipLevel = "common";
            }
            vipDrawable.setBounds(0, 0, vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight());
            fragment.vipTitleImage.setBackgroundDrawable(vipDrawable);
            fragment.vipTitleImage.setVisibility(View.VISIBLE);
            fragment.vipText.setVisibility(View.GONE);
            // This sentence is passed to BuyVipActivity as topStr when the VIP row is tapped.
            fragment.vipTopText = "您现在是." + expireText;
        }
        // noble ranks map vip3 values 6..13 to noble_1..noble_8
        int nobleLevel = info.getVip3() - 6;
        // Only offsets 0 to 7 show a badge. For example, vip3 = 9 gives 3 and loads noble_4; vip3
        // = 5 or 14 falls to the text branch.
        if (nobleLevel >= 0 && nobleLevel <= 7) {
            Drawable nobleDrawable = null;
            try {
                nobleDrawable = fragment.getResources().getDrawable(fragment.getResources().getIdentifier(
                        "noble_" + (nobleLevel + 1), "drawable", fragment.mActivity.getPackageName()));
            } catch (Exception e) {}
            nobleDrawable.setBounds(0, 0, nobleDrawable.getIntrinsicWidth(), nobleDrawable.getIntrinsicHeight());
            fragment.nobleTitleImage.setBackgroundDrawable(nobleDrawable);
            fragment.nobleTitleImage.setVisibility(View.VISIBLE);
            fragment.nobleText.setVisibility(View.GONE);
        } else {
            fragment.nobleTitleImage.setVisibility(View.GONE);
            fragment.nobleText.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Read only by the wealth row's toast. It starts at 0, so that toast shows "还差0金币升级" until
     * something assigns it.
     */
    int coin = 0;

    RotateAnimation loadingAnimation;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
    	// Returning before super means a result without data never reloads, even with RESULT_OK.
    	if (imageReturnIntent == null) {
			return;
		}
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // A reload needs all three: a registered user, RESULT_OK and request code 1002. It uses
        // the current registration uid rather than the uid field.
        if (BelneLioApplication.getInstance().getRegister() != null && resultCode == Activity.RESULT_OK && requestCode == 1002) {
            loadUserInfo(BelneLioApplication.getInstance().getRegister().getUid(), true);
        }
    }

    @Override
    public final void onRefreshStart() {
        // Pull-to-refresh reuses the uid captured in onCreateView and passes refresh=false, so the
        // spinner is not cancelled here.
        loadUserInfo(uid, false);
    }

    /**
     * Whitespace is stripped first, and then one of three cases applies. Non-empty and different
     * from the stored nickname posts the change. Non-empty and equal shows the new_nickname toast.
     * Empty shows the input_nickname toast.
     */
    static void changeNickname(MyUserCenterFragment fragment, String input) {
        String newNickname = CommonUtils.removeWhitespace(input);
        if (newNickname.length() > 0 && !newNickname.trim().equals(fragment.nickname)) {
            if (!TextUtils.isEmpty(newNickname)) {
                HashMap<String, String> params = BaseActivity.buildBaseParams();
                params.put("nickname", newNickname);
                RequestParams requestParams = new RequestParams(params);
                // The new nickname is given to the callback so it has the submitted value when the
                // response arrives.
                HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(fragment.mActivity, AppUrls.editNicknamePath), requestParams,
                        new NicknameUpdateCallback(fragment, HttpBaseResponse.class, newNickname));
            }
        } else if (newNickname.length() > 0 && newNickname.trim().equals(fragment.nickname)) {
            CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.new_nickname));
        } else {
            CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.input_nickname));
        }
    }

    /**
     * Stays 0 unless onCreateView finds a registered user.
     */
    private int uid = 0;
	NicknameDialog nicknameDialog;
	// options for loading the avatar image
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    .showImageOnFail(R.drawable.card_userinfo_head)
    .cacheInMemory()
    .cacheOnDisc()
    .displayer(new SimpleBitmapDisplayer())
    .build();
}
