/*
 * Shows two weekly ranking boards in separate lists, each inside its own pull-to-refresh view.
 * onCreateView wires the tab and item click listeners and requests weekstar "1" and "2" with the
 * loading dialog. Each reply goes to WeekStarCallback along with the weekstar string it was
 * requested for. A pull refresh from either view reloads only the board named by selectedTab.
 * enterRoom turns a rank entry into a UserInfo and asks HallActivity to start living with it.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class WeekStarFragement extends Fragment
  implements NormalPullMarker, PullRefreshListener
{
  NormalPullToRefreshView crownRefreshView;
  NormalPullToRefreshView diamondRefreshView;
  HallActivity hallActivity;
  ListView crownList;
  ListView diamondList;
  private TextView titleText;
  TextView crownUnderline;
  TextView crownLevelText;
  TextView diamondUnderline;
  TextView diamondLevelText;
  private RelativeLayout crownLayout;
  private RelativeLayout diamondLayout;
  ArrayList<WeekRankResponse.WeekRank> crownItems = new ArrayList();
  ArrayList<WeekRankResponse.WeekRank> diamondItems = new ArrayList();
  /**
   * Starts at 1, so a refresh before any tab change reloads board "1".
   */
  int selectedTab = 1;

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The host must be a HallActivity; any other activity makes this cast throw
    // ClassCastException.
    this.hallActivity = ((HallActivity)getActivity());
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.week_star_fragment, container, false);
    this.titleText = ((TextView)rootView.findViewById(R.id.ranktitle));
    this.titleText.setText(R.string.weetstartips);
    this.crownLayout = ((RelativeLayout)rootView.findViewById(R.id.crown_level));
    this.diamondLayout = ((RelativeLayout)rootView.findViewById(R.id.diamond_level));
    this.diamondList = ((ListView)rootView.findViewById(R.id.diamondlevel_list));
    this.crownList = ((ListView)rootView.findViewById(R.id.ranklist));
    this.crownUnderline = ((TextView)rootView.findViewById(R.id.crown_level_underline));
    this.crownLevelText = ((TextView)rootView.findViewById(R.id.crown_level_text));
    this.diamondUnderline = ((TextView)rootView.findViewById(R.id.diamond_level_underline));
    this.diamondLevelText = ((TextView)rootView.findViewById(R.id.diamond_level_text));
    this.crownLayout.setOnClickListener(new WeekStarCrownTabListener(this));
    this.diamondLayout.setOnClickListener(new WeekStarDiamondTabListener(this));
    this.crownList.setOnItemClickListener(new WeekStarCrownListClickListener(this));
    this.diamondList.setOnItemClickListener(new WeekStarDiamondListClickListener(this));
    this.crownRefreshView = ((NormalPullToRefreshView)rootView.findViewById(R.id.main_pull_refresh_view1));
    // Both refresh views report to this fragment, which cannot tell them apart and goes by
    // selectedTab instead.
    this.crownRefreshView.setOnHeaderRefreshListener(this);
    this.crownRefreshView.setOnFooterRefreshListener(this);
    this.diamondRefreshView = ((NormalPullToRefreshView)rootView.findViewById(R.id.main_pull_refresh_view2));
    this.diamondRefreshView.setOnHeaderRefreshListener(this);
    this.diamondRefreshView.setOnFooterRefreshListener(this);
    // Both boards are requested at once, and each call shows the loading dialog.
    loadRank("1", true);
    loadRank("2", true);
    return rootView;
  }

  static void enterRoom(WeekStarFragement fragment, WeekRankResponse.WeekRank rank)
  {
    UserInfo info = new UserInfo();
    // Whitespace is stripped from the nickname before extractNickname runs, and the uid becomes
    // the room id string.
    info.setNick_name(CommonUtils.extractNickname(CommonUtils.removeWhitespace(rank.getNickname())));
    info.setRoomid(String.valueOf(rank.getUid()));
    info.setRnumid(rank.getNumid());
    info.setMclass(rank.getMaster_c());
    info.setRoom_type(rank.getRoom_type());
    fragment.hallActivity.startLiving(info);
  }

  private void loadRank(String weekstar, boolean showLoading)
  {
    // A plain map, so weekstar is its only entry.
    HashMap params = new HashMap();
    if (showLoading)
      this.hallActivity.showLoading();
    params.put("weekstar", weekstar);
    String url = CommonUtils.buildServerUrl(this.hallActivity, AppUrls.weekTopPath);
    RequestParams requestParams = new RequestParams(params);
    // The weekstar string goes to the callback, so the reply stays tied to the board it was
    // requested for.
    HttpRequests.postWithCommonParams(url, requestParams, new WeekStarCallback(this, WeekRankResponse.class, weekstar, showLoading));
  }

  public final void onRefreshStart()
  {
    // Any selectedTab other than 1 reloads board "2", in both cases without the dialog.
    if (this.selectedTab == 1)
    {
      loadRank("1", false);
      return;
    }
    loadRank("2", false);
  }
}
