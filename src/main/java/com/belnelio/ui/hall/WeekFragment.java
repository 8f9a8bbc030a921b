/*
 * Shows a weekly ranking list with two boards chosen by a weekstar value: the crown control loads
 * "1" and the drill control loads "2". Each load posts to AppUrls.weekTopPath and hands the reply
 * to WeekRankCallback together with the showLoading flag. onClick records which board is selected,
 * restyles the two controls and the title image, and loads that board. onRefreshStart reloads the
 * selected board without the loading dialog. enterRoom turns a rank entry into a UserInfo and asks
 * HallActivity to start living with it.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.WeekTabRankAdapter;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class WeekFragment extends Fragment
  implements View.OnClickListener, NormalPullMarker, PullRefreshListener
{
  HallActivity hallActivity;
  ListView rankList;
  private ImageView titleImage;
  private TextView crownText;
  private TextView drillText;
  NormalPullToRefreshView refreshView;
  WeekTabRankAdapter rankAdapter;
  RelativeLayout weekMenuLayout;
  RelativeLayout emptyLayout;
  ArrayList<WeekRankResponse.WeekRank> rankItems = new ArrayList();
  /**
   * 0 means no tab has been clicked yet; refresh treats it like 1 because the first load is board
   * "1".
   */
  private int selectedTab = 0;
  AdapterView.OnItemClickListener itemClickListener = new WeekRankItemClickListener(this);

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The host must be a HallActivity, otherwise this cast throws ClassCastException.
    this.hallActivity = ((HallActivity)getActivity());
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.week_fragment, container, false);
    this.titleImage = ((ImageView)rootView.findViewById(R.id.weektitename));
    this.crownText = ((TextView)rootView.findViewById(R.id.week_crown));
    this.drillText = ((TextView)rootView.findViewById(R.id.week_drill));
    this.rankList = ((ListView)rootView.findViewById(R.id.ranklist));
    this.rankList.setOnItemClickListener(this.itemClickListener);
    this.weekMenuLayout = ((RelativeLayout)rootView.findViewById(R.id.weekmenu));
    this.emptyLayout = ((RelativeLayout)rootView.findViewById(R.id.listnull));
    this.drillText.setOnClickListener(this);
    this.crownText.setOnClickListener(this);
    this.refreshView = ((NormalPullToRefreshView)rootView.findViewById(R.id.main_pull_refresh_view1));
    this.refreshView.setOnHeaderRefreshListener(this);
    this.refreshView.setOnFooterRefreshListener(this);
    // A newly created view always opens on board "1" with the loading dialog, whatever tab was
    // chosen before.
    loadRank("1", true);
    return rootView;
  }

  static void enterRoom(WeekFragment fragment, WeekRankResponse.WeekRank rank)
  {
    UserInfo info = new UserInfo();
    // Whitespace is removed from the nickname before extractNickname runs on it.
    info.setNick_name(CommonUtils.extractNickname(CommonUtils.removeWhitespace(rank.getNickname())));
    // The numeric uid becomes the room id as a string.
    info.setRoomid(String.valueOf(rank.getUid()));
    info.setRnumid(rank.getNumid());
    info.setMclass(rank.getMaster_c());
    info.setRoom_type(rank.getRoom_type());
    fragment.hallActivity.startLiving(info);
  }

  private void loadRank(String weekstar, boolean showLoading)
  {
    // A plain map rather than buildBaseParams, so weekstar is its only entry.
    HashMap params = new HashMap();
    if (showLoading)
      this.hallActivity.showLoading();
    params.put("weekstar", weekstar);
    String url = CommonUtils.buildServerUrl(this.hallActivity, AppUrls.weekTopPath);
    RequestParams requestParams = new RequestParams(params);
    HttpRequests.postWithCommonParams(url, requestParams, new WeekRankCallback(this, WeekRankResponse.class, showLoading));
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.week_drill:
      EventTracker.reportWeekDrillInCount(getActivity());
      // selectedTab is set before loading, so a later pull refresh requests the same board.
      this.selectedTab = 2;
      this.titleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab5_03));
      this.crownText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
      // The selected control turns white and the other takes head_bg_color; the crown case mirrors
      // this.
      this.drillText.setTextColor(getActivity().getResources().getColor(R.color.white));
      loadRank("2", true);
      break;
    case R.id.week_crown:
      EventTracker.reportWeekCrownInCount(getActivity());
      this.selectedTab = 1;
      this.titleImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tab4_03));
      this.crownText.setTextColor(getActivity().getResources().getColor(R.color.white));
      this.drillText.setTextColor(getActivity().getResources().getColor(R.color.head_bg_color));
      loadRank("1", true);
      break;
    default:
      break;
    }
  }

  public final void onRefreshStart()
  {
    // Board "1" is reloaded for both 1 and the initial 0, without the loading dialog.
    if ((this.selectedTab == 1) || (this.selectedTab == 0))
    {
      loadRank("1", false);
      return;
    }
    // Any other selectedTab value reloads nothing.
    if (this.selectedTab == 2)
    {
      loadRank("2", false);
    }
  }
}
