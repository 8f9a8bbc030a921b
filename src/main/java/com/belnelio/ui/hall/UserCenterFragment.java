/*
 * Shows the logged-in user's profile header above a feed list and opens related screens from that
 * header. onCreateView builds the list, attaches the inflated header, sends header clicks to this
 * fragment and list events to helper listeners, then calls loadData for page 1. loadData restarts
 * the spinning refresh icon and posts uid and page to the user_center endpoint, passing the reply
 * to UserCenterPageCallback. The static showUserInfo and stopLoadingAnimation take the fragment as
 * an argument, so other classes in the package can fill the header and stop the spinner. Screens
 * launched with request code 1002 trigger a page-1 reload when they finish with RESULT_OK and
 * data.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.UserCenterAdapter;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.BuySunActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.setting.UserSettingActivity;
import com.belnelio.ui.usercenter.ChangeAreaActivity;
import com.belnelio.ui.usercenter.UserCenterActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.SmoothListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterFragment extends Fragment
  implements View.OnClickListener
{
  /**
   * Rotation played on the refresh icon during a load; loadData and stopLoadingAnimation both
   * cancel it.
   */
  RotateAnimation loadingAnimation;
  private ImageView settingView;
  private ImageView refreshView;
  ImageView headImage;
  ImageView vipImage;
  ImageView gradeImage;
  TextView nameText;
  TextView moneyText;
  TextView sunText;
  TextView positionText;
  private Button moneyButton;
  private Button sunButton;
  private Button positionButton;
  TextView videoNumberText;
  private RelativeLayout rightPartLayout;
  private View headerView;
  private SmoothListView listView;
  UserCenterAdapter adapter;
  private DisplayMetrics displayMetrics;
  ArrayList<UserCenterResponse.UserCenter.UserCenterEvent> events = new ArrayList();
  /**
   * This is the same list instance the adapter was built with, so it is cleared in place and
   * followed by notifyDataSetChanged rather than replaced.
   */
  ArrayList<UserCenterResponse.UserCenter.UserCenterEvent> feedEvents = new ArrayList();
  /**
   * Starts as an empty object rather than null, so the head and right-part clicks open the user
   * center even before any data arrives, unless another class sets it to null.
   */
  UserCenterResponse.UserCenter.UserCenterInfo userInfo = new UserCenterResponse.UserCenter.UserCenterInfo();
  int page = 1;
  /**
   * Stays 0 when the application has no registration, and loadData then sends uid 0.
   */
  int uid = 0;
  boolean loading = false;
  int count = 0;
  /**
   * Zone name written by showUserInfo and sent to ChangeAreaActivity as area_user; it stays empty
   * until the header has been filled once.
   */
  String area = "";
  private float density = 0.0F;
  /**
   * Shows the default head drawable until the avatar loads, and caches the avatar in memory and on
   * disk.
   */
  DisplayImageOptions headOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.card_userinfo_head).cacheInMemory().cacheOnDisc().displayer(new SimpleBitmapDisplayer()).build();
  DisplayImageOptions vipOptions = CommonUtils.buildDisplayOptions(R.drawable.common_level_vip);
  DisplayImageOptions gradeOptions = CommonUtils.buildDisplayOptions(R.drawable.user_grade_21);

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.fragment_usercenter, container, false);
    this.displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    // Density must be read before the adapter is created, since the adapter takes it in its
    // constructor.
    this.density = this.displayMetrics.density;
    LayoutInflater activityInflater = getActivity().getLayoutInflater();
    this.listView = ((SmoothListView)rootView.findViewById(R.id.usercenter_listview));
    // Inflated against the list to get its layout parameters but not attached, because
    // addHeaderView does the attaching.
    this.headerView = activityInflater.inflate(R.layout.usercenter_header, this.listView, false);
    this.listView.addHeaderView(this.headerView);
    this.listView.setOnHeaderRefreshListener(new UserCenterRefreshListener(this));
    this.adapter = new UserCenterAdapter(getActivity(), this.feedEvents, this.density);
    this.listView.setAdapter(this.adapter);
    this.listView.setClickable(false);
    this.listView.setOnItemClickListener(new UserCenterItemClickListener(this));
    this.listView.setOnScrollListener(new UserCenterScrollListener(this));
    // These controls live in the header layout, so they are looked up in headerView, not
    // rootView.
    this.settingView = ((ImageView)this.headerView.findViewById(R.id.user_center_header_setting));
    this.settingView.setOnClickListener(this);
    this.refreshView = ((ImageView)this.headerView.findViewById(R.id.user_center_header_refresh));
    this.refreshView.setOnClickListener(this);
    this.moneyButton = ((Button)this.headerView.findViewById(R.id.user_center_header_money_btn));
    this.moneyButton.setOnClickListener(this);
    this.sunButton = ((Button)this.headerView.findViewById(R.id.user_center_header_sun_btn));
    this.sunButton.setOnClickListener(this);
    this.positionButton = ((Button)this.headerView.findViewById(R.id.user_center_header_position_btn));
    this.positionButton.setOnClickListener(this);
    this.headImage = ((ImageView)this.headerView.findViewById(R.id.user_center_header_head));
    this.headImage.setOnClickListener(this);
    this.rightPartLayout = ((RelativeLayout)this.headerView.findViewById(R.id.header_parent_right_part));
    this.rightPartLayout.setOnClickListener(this);
    this.vipImage = ((ImageView)this.headerView.findViewById(R.id.user_center_header_vip));
    this.gradeImage = ((ImageView)this.headerView.findViewById(R.id.user_center_header_grade));
    this.nameText = ((TextView)this.headerView.findViewById(R.id.user_center_header_name));
    this.moneyText = ((TextView)this.headerView.findViewById(R.id.user_center_header_money_tv));
    this.sunText = ((TextView)this.headerView.findViewById(R.id.user_center_header_sun_tv));
    this.positionText = ((TextView)this.headerView.findViewById(R.id.user_center_header_position_tv));
    this.videoNumberText = ((TextView)this.headerView.findViewById(R.id.user_center_header_vedio_num_tv));
    this.loadingAnimation = ((RotateAnimation)AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_loading));
    // A repeat count of -1 is Animation.INFINITE, so the icon keeps turning until cancel is
    // called.
    this.loadingAnimation.setRepeatCount(-1);
    if (BelneLioApplication.getInstance().getRegister() != null)
      this.uid = BelneLioApplication.getInstance().getRegister().getUid();
    // Every new view starts again at page 1, even if an earlier view had paged further.
    this.page = 1;
    loadData(this.uid, this.page);
    return rootView;
  }

  public void onResume()
  {
    super.onResume();
  }

  static void stopLoadingAnimation(UserCenterFragment fragment)
  {
    fragment.loadingAnimation.cancel();
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.user_center_header_setting:
      startActivityForResult(new Intent(getActivity(), UserSettingActivity.class), 1002);
      break;
    // Emptying the feed first removes stale rows at once while page 1 is fetched again; the page
    // field itself is left unchanged.
    case R.id.user_center_header_refresh:
      this.feedEvents.clear();
      this.adapter.notifyDataSetChanged();
      loadData(this.uid, 1);
      break;
    case R.id.user_center_header_head:
      if (this.userInfo != null)
        startActivityForResult(new Intent(getActivity(), UserCenterActivity.class), 1002);
      break;
    case R.id.header_parent_right_part:
      if (this.userInfo != null)
        startActivityForResult(new Intent(getActivity(), UserCenterActivity.class), 1002);
      break;
    case R.id.user_center_header_money_btn:
    {
      Intent intent = new Intent(getActivity(), RechargeActivity.class);
      intent.putExtra("fromRoom", false);
      startActivityForResult(intent, 1002);
      break;
    }
    case R.id.user_center_header_sun_btn:
      startActivityForResult(new Intent(getActivity(), BuySunActivity.class), 1002);
      break;
    // Uses request code 1003, for which onActivityResult does no reload, unlike the 1002 launches.
    case R.id.user_center_header_position_btn:
    {
      Intent intent = new Intent(getActivity(), ChangeAreaActivity.class);
      intent.putExtra("area_user", this.area);
      startActivityForResult(intent, 1003);
      break;
    }
    default:
      break;
    }
  }

  final void loadData(int userId, int pageNumber)
  {
    // Cancelling before starting restarts the rotation from the beginning when a previous load is
    // still spinning.
    this.loadingAnimation.cancel();
    this.refreshView.startAnimation(this.loadingAnimation);
    getActivity();
    HashMap params = BaseActivity.buildBaseParams();
    params.put("uid", String.valueOf(userId));
    params.put("page", String.valueOf(pageNumber));
    String url = CommonUtils.buildServerUrl(getActivity(), "/wap/belnelio_userinfo/user_center");
    RequestParams requestParams = new RequestParams(params);
    // The requested page number is passed to the callback along with the response class.
    HttpRequests.postWithCommonParams(url, requestParams, new UserCenterPageCallback(this, UserCenterResponse.class, pageNumber));
  }

  static void showUserInfo(UserCenterFragment fragment, UserCenterResponse.UserCenter.UserCenterInfo info)
  {
    // Fills every header view from one UserCenterInfo; the zone text comes from the saved server
    // index, not from info.
    String appface = info.getAppface();
    ImageLoader.getInstance().displayImage(appface, fragment.headImage, fragment.headOptions);
    fragment.videoNumberText.setText("\u89c6\u9891\u53f7:" + info.getNumid());
    // the highest VIP level owned decides which badge is shown
    String vipImageUrl = "";
    if (info.getVip3() > 0)
      vipImageUrl = info.getVip3_img_android();
    else if (info.getVip2() > 0)
      vipImageUrl = info.getVip2_img_android();
    else if (info.getVip1() > 0)
      vipImageUrl = info.getVip1_img_android();
    // If no VIP level is above 0, or the chosen URL is empty, the badge is set to GONE so it takes
    // no space.
    if (!vipImageUrl.equals(""))
    {
      fragment.vipImage.setVisibility(View.VISIBLE);
      ImageLoader.getInstance().displayImage(vipImageUrl, fragment.vipImage, fragment.vipOptions);
    }
    else
    {
      fragment.vipImage.setVisibility(View.GONE);
    }
    String gradeImageUrl = info.getUser_c_img();
    ImageLoader.getInstance().displayImage(gradeImageUrl, fragment.gradeImage, fragment.gradeOptions);
    fragment.nameText.setText(info.getNickname());
    int coinValue;
    // A null coin counts as 0 for the threshold test, and its null text is shown. A coin that is
    // not a whole number makes parseInt throw NumberFormatException.
    if (info.getCoin() != null)
      coinValue = Integer.parseInt(info.getCoin());
    else
      coinValue = 0;
    String coin = info.getCoin();
    // large amounts are shown in units of ten thousand
    String coinText = coinValue > 999999 ? new StringBuilder(String.valueOf(coinValue / 10000)).append("\u4e07").toString()
        : coin;
    fragment.moneyText.setText(coinText);
    fragment.sunText.setText(info.getSun());
    fragment.area = CommonUtils.getZoneName(fragment.getActivity(), CommonUtils.getSavedServerIndex(fragment.getActivity()));
    fragment.positionText.setText(fragment.area);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // A result without an Intent returns before anything else, so even RESULT_OK with no data
    // causes no reload.
    if (data == null)
      return;
    super.onActivityResult(requestCode, resultCode, data);
    if (BelneLioApplication.getInstance().getRegister() != null)
    {
      getActivity();
      // -1 is RESULT_OK; only that together with request code 1002 reloads page 1 for the current
      // registration's uid.
      if ((resultCode == -1) && (requestCode == 1002))
        loadData(BelneLioApplication.getInstance().getRegister().getUid(), 1);
    }
  }
}
