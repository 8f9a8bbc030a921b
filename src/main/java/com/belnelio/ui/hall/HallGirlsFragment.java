/*
 * Shows the hall list, a pull-to-refresh ListView of hot and online users laid out in rows of two,
 * with a banner gallery as its header. loadGirls posts device parameters to the anchor list path
 * and HallGirlsListCallback handles the reply. splitGirls and setBanners turn the lists into rows
 * and banner pages. A header pull reloads without the loading indicator, and a footer pull calls
 * switchServer with the pull view's zone. setBanners schedules message 127 on bannerHandler, every
 * load cancels it, and startRefreshThread runs VisiblePositionPoller on a background thread.
 */
package com.belnelio.ui.hall;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.BannerAdapter;
import com.belnelio.adapter.HallGirlsAdapter;
import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.MyGallery;
import com.belnelio.view.pull.HallPullCallback;
import com.belnelio.view.pull.HallPullMarker;
import com.belnelio.view.pull.HallPullToRefreshView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HallGirlsFragment extends Fragment implements HallPullMarker, HallPullCallback {

    HallGirlsAdapter                  girlsAdapter;
    HallPullToRefreshView             pullRefreshView;
    ListView                          listView;
    ImageView              bannerIndicator;
    MyGallery                         banner;
    private View                      headerView;
    private BannerAdapter             bannerAdapter;
    HallActivity                      activity;
    private LinearLayout              netErrorLayout;
    /**
     * Banner entries last given to setBanners. resetData empties this list in place.
     */
    ArrayList<AdColumnBean>           adColumns         = null;
    ImageView                         titleImage;

    /**
     * Key 0 holds the hot rows and key 1 the online rows, each row a list of at most two users.
     * splitGirls reads both keys without a null check, so resetData must have created them first.
     */
    Map<Integer, ArrayList<ArrayList<UserInfo>>> pagedGirls        = new HashMap<Integer, ArrayList<ArrayList<UserInfo>>>();
    Drawable                          hotGirlsDrawable;
    Drawable                          onlineGirlsDrawable;
    /**
     * Starts at 1 and is replaced in onCreate by the saved server index. onCreateView then passes
     * it to the pull view.
     */
    int                               currentZone       = 1;

    EmceeListResponse                 emceeList;
    int                               lastPosition      = -1;
    DisplayMetrics                    metrics;
    Handler                           bannerHandler     = new AutoKeyHandler(this);
    /**
     * Height of 50 density-independent pixels in pixels. For example, a density of 2.0 gives 100.
     */
    int                               bannerHeight;
    /**
     * Thread and task that startRefreshThread manages. The task object is reused across threads.
     */
    Thread                            refreshThread     = null;
    VisiblePositionPoller             refreshTask       = null;
    Handler                           updateHandler     = new HallGirlsScrollHandler(this);

    public static HallGirlsFragment newInstance() {
        HallGirlsFragment fragment = new HallGirlsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Drops the cached list response and adapter, then reloads with the loading indicator shown.
     */
    public final void refresh() {
        this.emceeList = null;
        this.girlsAdapter = null;
        this.loadGirls(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated with the activity set in onCreate, so onCreate must have run
        // first. Every view creation starts a full load with the loading indicator.
        View rootView = inflater.inflate(R.layout.hallgirls_fragment, container, false);
        this.titleImage = (ImageView) rootView.findViewById(R.id.title_img);
        this.listView = (ListView) rootView.findViewById(R.id.listhall);
        this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.hall_listview_header_layout, null);
        this.banner = (MyGallery) this.headerView.findViewById(R.id.banner);
        this.bannerIndicator = (ImageView) this.headerView.findViewById(R.id.viewgroup);
        View searchLayout = rootView.findViewById(R.id.search_ico);
        searchLayout.setOnClickListener(new HallGirlsSearchClickListener(this));
        // Passing false for isSelectable keeps the banner header from acting as a clickable list
        // row. The header is added here, before any adapter is set on listView.
        this.listView.addHeaderView(this.headerView, null, false);
        this.pullRefreshView = ((HallPullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view));
        this.pullRefreshView.setOnHeaderRefreshListener(this);
        this.pullRefreshView.setOnFooterRefreshListener(this);
        this.pullRefreshView.setCurrentZone(this.currentZone);
        HallScrollListener listener = new HallScrollListener(this, ImageLoader.getInstance());
        this.listView.setOnScrollListener(listener);

        this.netErrorLayout = (LinearLayout) rootView.findViewById(R.id.hallNetErrorLayout);
        this.netErrorLayout.setOnClickListener(new RetryClickListener(this));
        this.loadGirls(true);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("HallGirlsFragment", "onCreate1");
        super.onCreate(savedInstanceState);
        // The cast requires a HallActivity host; any other activity throws ClassCastException
        // here.
        this.activity = (HallActivity) this.getActivity();
        this.metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        this.bannerHeight = (int) (50 * this.metrics.density);
        this.hotGirlsDrawable = this.activity.getResources().getDrawable(R.drawable.hall_hot_girls_transparent);
        this.onlineGirlsDrawable = this.activity.getResources().getDrawable(R.drawable.hall_online_girls_transparent);
        this.currentZone = CommonUtils.getServerIndex(this.getActivity());
    }

    final void loadGirls(boolean showLoading) {
        if (showLoading) {
            this.activity.showLoading();
        }
        HashMap<String, String> params = HallActivity.buildBaseParams();
        params.put("addstage", "1");
        params.put("display_size", DeviceUtils.getScreenResolution(this.activity));
        params.put("identifier", DeviceUtils.getDeviceId2(this.activity));
        // Removes any pending banner message 127 from earlier data before the new request.
        // setBanners schedules it again when there are at least two banners.
        this.bannerHandler.removeMessages(127);
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this.activity, AppUrls.anchorListPath), new RequestParams(params),
                new HallGirlsListCallback(this, EmceeListResponse.class, showLoading));
    }

    // 将热门和在线列表按每行两个分组；热门数为奇数时，最后一个移到在线列表开头
    void splitGirls(ArrayList<UserInfo> hotGirls, ArrayList<UserInfo> onlineGirls) {
        // The lists are reused in place and cleared, so any adapter that holds them sees the new
        // rows.
        ArrayList<ArrayList<UserInfo>> hotRows = this.pagedGirls.get(0);
        ArrayList<ArrayList<UserInfo>> onlineRows = this.pagedGirls.get(1);
        hotRows.clear();
        onlineRows.clear();
        if (hotGirls == null) {
            hotGirls = new ArrayList<>();
        }
        if (onlineGirls == null) {
            onlineGirls = new ArrayList<>();
        }
        int hotSize = hotGirls.size();
        ArrayList<UserInfo> restGirls = new ArrayList<>();
        // Example: 5 hot and 2 online users give the hot rows [h1,h2] and [h3,h4] and the online
        // rows [h5,o1] and [o2]. The odd last item is removed from the caller's hot list itself.
        if (hotSize % 2 == 1) {
            UserInfo last = hotGirls.get(hotSize - 1);
            hotGirls.remove(hotSize - 1);
            hotSize--;
            restGirls.add(last);
        }
        restGirls.addAll(onlineGirls);
        int restSize = restGirls.size();
        for (int start = 0; start < hotSize; start += 2) {
            ArrayList<UserInfo> row = new ArrayList<>();
            for (int i = start; i < Math.min(start + 2, hotSize); i++) {
                row.add(hotGirls.get(i));
            }
            hotRows.add(row);
        }
        for (int start = 0; start < restSize; start += 2) {
            ArrayList<UserInfo> row = new ArrayList<>();
            for (int i = start; i < Math.min(start + 2, restSize); i++) {
                row.add(restGirls.get(i));
            }
            onlineRows.add(row);
        }
        this.pagedGirls.put(0, hotRows);
        this.pagedGirls.put(1, onlineRows);
    }

    /**
     * Recreates both keys with empty lists so that splitGirls can run afterwards.
     */
    void resetData() {
        if (this.adColumns != null) {
            this.adColumns.clear();
        }
        this.pagedGirls.clear();
        this.pagedGirls.put(0, new ArrayList<ArrayList<UserInfo>>());
        this.pagedGirls.put(1, new ArrayList<ArrayList<UserInfo>>());
    }

    // 设置轮播图片
    public final void setBanners(ArrayList<AdColumnBean> adColumns) {
        // adColumns must be non-null, because its size is read below.
        this.banner.setVisibility(View.VISIBLE);
        this.bannerIndicator.setVisibility(View.VISIBLE);
        this.adColumns = adColumns;
        this.bannerAdapter = new BannerAdapter(this.adColumns, this.activity);
        this.bannerAdapter.notifyDataSetChanged();
        this.banner.setAdapter(this.bannerAdapter);
        // With two or more banners, the first is selected and message 127 is sent after 3000 ms.
        // With zero or one, pending messages are removed and the indicator becomes INVISIBLE,
        // which keeps its space in the layout.
        if (this.adColumns.size() >= 2) {
            this.banner.setSelection(0);
            this.bannerHandler.sendEmptyMessageDelayed(127, 3000);
            this.bannerIndicator.setVisibility(View.VISIBLE);
        } else {
            this.bannerHandler.removeMessages(127);
            this.bannerIndicator.setVisibility(View.INVISIBLE);
        }
        this.banner.setOnItemSelectedListener(new HallGirlsBannerSelectedListener(this, adColumns));
        this.banner.setOnItemClickListener(new AdColumnClickListener(this, adColumns));
    }

    @Override
    public final void onPullComplete() {
        this.loadGirls(false);
    }

    @Override
    public final void onFooterRefresh(HallPullToRefreshView view) {
        this.switchServer(view.getZone());
    }

    /**
     * Posts the openid and the server id to switch_server, and ZoneSwitchCallback receives the
     * same id. HallActivity also calls this with the "area" extra after result code 1003.
     */
    public final void switchServer(int serverid) {
        HashMap<String, String> params = HallActivity.buildBaseParams();
        params.put("openid", BelneLioApplication.getInstance().openId);
        params.put("serverid", String.valueOf(serverid));
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this.getActivity(), "/wap/belnelio_api/switch_server"), new RequestParams(params), new ZoneSwitchCallback(this, HttpBaseResponse.class, serverid));
    }

    protected final void onAdClick(AdvertisementInfo adInfo) {
        // The advertisement is stored on the application only when the fragment is attached and
        // adInfo is non-null.
        if (this.getActivity() != null && adInfo != null) {
            ((BelneLioApplication) this.getActivity().getApplication()).setAdvertisement(adInfo);
        }
    }

    protected final void showNetError(boolean isOffline) {
        // Exactly one of the list and the error layout is visible at a time. Tapping the error
        // layout retries through RetryClickListener.
        if (isOffline) {
            this.pullRefreshView.setVisibility(View.GONE);
            this.netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            this.pullRefreshView.setVisibility(View.VISIBLE);
            this.netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This and the other lifecycle overrides below only call super and log a message ending in
     * "1".
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("HallGirlsFragment", "onAttach1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("HallGirlsFragment", "onActivityCreated1");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("HallGirlsFragment", "onStart1");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HallGirlsFragment", "onResume1");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("HallGirlsFragment", "onPause1");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("HallGirlsFragment", "onStop1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("HallGirlsFragment", "onDestroyView1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("HallGirlsFragment", "onDestroy1");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("HallGirlsFragment", "onDetach1");
    }

    public final void startRefreshThread() {
        // The task is created once and reused. A new thread is made when the previous one has
        // finished, and it is started only when the task reports that it is not running.
        if (this.refreshTask == null) {
            this.refreshTask = new VisiblePositionPoller(this);
        }
        if (this.refreshThread == null || this.refreshThread.getState() == Thread.State.TERMINATED) {
            this.refreshThread = new Thread(this.refreshTask);
        }
        // A thread in any other state, such as RUNNABLE, is left alone, so repeated calls while
        // the poller runs start nothing new.
        if (!this.refreshTask.isRunning() && this.refreshThread.getState() == Thread.State.NEW) {
            this.refreshThread.start();
        }
    }


}
