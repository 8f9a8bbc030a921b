/*
 * Lists the user's owned video numbers and lets one be submitted as the active numid. onCreate
 * binds the views, points both pull-to-refresh listeners at this activity and calls
 * loadVideoNumbers with the loading dialog. loadVideoNumbers issues two requests one after the
 * other: user_center page 1, handled by VideoNumberUserInfoCallback, and get_my_goodid for the
 * number list, handled by VideoNumberCallback. changeNumid posts the chosen numid to
 * edit_numid_submit and also hands it to VideoNumberBindCallback.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.MyVideoNumberAdapter;
import com.belnelio.bean.http.MyVideoNumber;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoNumberActivity extends BaseActivity
  implements View.OnClickListener, NormalPullMarker, PullRefreshListener
{
  private ImageView backButton;
  MyVideoNumberAdapter numberAdapter;
  ListView numberList;
  TextView useNumberText;
  RelativeLayout menuLayout;
  TextView toUseNumberText;
  NormalPullToRefreshView refreshView;
  MyVideoNumber.MyVideo selectedVideo;
  /**
   * onCreate overwrites this from the intent, and there a missing extra counts as true, unlike
   * this field's false default.
   */
  private boolean vipRoom = false;
  ArrayList<MyVideoNumber.MyVideo> videoList = new ArrayList();
  String currentNumid = "";
  View.OnClickListener clickListener = new VideoNumberItemClickListener(this);
  UserCenterResponse.UserCenter.UserCenterInfo userInfo = new UserCenterResponse.UserCenter.UserCenterInfo();

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vnumber);
    TextView pageNameText = (TextView)findViewById(R.id.page_name_textview);
    TextView pageTitleText = (TextView)findViewById(R.id.page_name_title);
    this.backButton = ((ImageView)findViewById(R.id.back_imageview));
    this.numberList = ((ListView)findViewById(R.id.usernumberlist));
    this.useNumberText = ((TextView)findViewById(R.id.usenumber));
    this.menuLayout = ((RelativeLayout)findViewById(R.id.menu));
    this.toUseNumberText = ((TextView)findViewById(R.id.tousenumebrtext));
    this.backButton.setOnClickListener(this);
    this.vipRoom = getIntent().getBooleanExtra("vipRoom", true);
    // Only a caller passing vipRoom false keeps the layout's own page name.
    if (this.vipRoom)
      pageNameText.setText(R.string.my_usercenter_title);
    pageTitleText.setText(R.string.vnumer_myuserliang);
    pageTitleText.setVisibility(View.VISIBLE);
    this.refreshView = ((NormalPullToRefreshView)findViewById(R.id.main_pull_refresh_view1));
    this.refreshView.setOnHeaderRefreshListener(this);
    this.refreshView.setOnFooterRefreshListener(this);
    loadVideoNumbers(true);
  }

  public final void changeNumid(String numid)
  {
    HashMap params = buildBaseParams();
    // The loading dialog is shown before the request is built, so it is up for the whole bind
    // request.
    showLoading();
    params.put("numid", numid);
    String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_account/edit_numid_submit");
    RequestParams requestParams = new RequestParams(params);
    HttpRequests.postWithCommonParams(url, requestParams, new VideoNumberBindCallback(this, MyVideoNumber.class, numid));
  }

  public final void loadVideoNumbers(boolean showLoading)
  {
    // Requires a registered user, since the uid is read straight from the application's
    // registration.
    int uid = BelneLioApplication.getInstance().getRegister().getUid();
    HashMap userParams = BaseActivity.buildBaseParams();
    userParams.put("uid", String.valueOf(uid));
    userParams.put("page", String.valueOf(1));
    String userUrl = CommonUtils.buildServerUrl(this, "/wap/belnelio_userinfo/user_center");
    RequestParams userRequestParams = new RequestParams(userParams);
    HttpRequests.postWithCommonParams(userUrl, userRequestParams, new VideoNumberUserInfoCallback(this, UserCenterResponse.class));
    // The number-list request carries only the base parameters, with no uid or page.
    HashMap numberParams = buildBaseParams();
    if (showLoading)
      showLoading();
    String numberUrl = CommonUtils.buildServerUrl(this, "/wap/belnelio_account/get_my_goodid");
    RequestParams numberRequestParams = new RequestParams(numberParams);
    // The same showLoading flag is handed to the number-list callback.
    HttpRequests.postWithCommonParams(numberUrl, numberRequestParams, new VideoNumberCallback(this, MyVideoNumber.class, showLoading));
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.back_imageview:
    }
    // Back reports RESULT_OK with an empty Intent, so the caller receives a non-null data object.
    setResult(-1, new Intent());
    finish();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads with the dialog only when request code 1002 finishes with RESULT_OK (-1).
    if ((requestCode == 1002) && (resultCode == -1))
      loadVideoNumbers(true);
  }

  /**
   * Header and footer listeners both point here, so either pull reloads both requests without the
   * loading dialog.
   */
  public final void onRefreshStart()
  {
    loadVideoNumbers(false);
  }
}
