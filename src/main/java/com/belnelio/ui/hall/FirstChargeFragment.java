/*
 * Shows a pull-to-refresh ranking list fetched from AppUrls.todayFirstCostPath and parsed as
 * ExpenseRankResponse. The first view creation loads with the host's loading dialog, and a refresh
 * start reloads without it, with FirstChargeRankCallback receiving this fragment and that flag.
 * TabFragmentPagerAdapter also creates it for position 5 and passes the tab title under "arg".
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnelio.R;
import com.belnelio.adapter.ExpenseRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class FirstChargeFragment extends Fragment implements NormalPullMarker, PullRefreshListener {
    HallActivity hallActivity;
    ListView rankList;
    RelativeLayout startMenuLayout;
    RelativeLayout emptyLayout;
    ExpenseRankAdapter rankAdapter;
    NormalPullToRefreshView pullToRefreshView;
    ArrayList<ExpenseRankResponse.ExpenseRank> rankings = new ArrayList<ExpenseRankResponse.ExpenseRank>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be HallActivity, because loadRanks calls its showLoading.
        hallActivity = (HallActivity)this.getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.first_charge_fragment, container, false);
        rankList = (ListView)toReturn.findViewById(R.id.ranklist);
        
        startMenuLayout = (RelativeLayout) toReturn.findViewById(R.id.startmenu);
        emptyLayout = (RelativeLayout) toReturn.findViewById(R.id.listnull);

        pullToRefreshView = (NormalPullToRefreshView) toReturn.findViewById(R.id.main_pull_refresh_view);

        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        
        // true shows the loading dialog on first creation; refreshes pass false.
        loadRanks(true);
        return toReturn;
    }
    
    private void loadRanks(boolean showDialog) {
        // The request starts from an empty map; unlike FamilyFragment, no base parameters are put
        // in here.
        HashMap<String, String> params = new HashMap<String, String>();
        
        if (showDialog){
            hallActivity.showLoading();
        }
        
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(hallActivity,
        		AppUrls.todayFirstCostPath), new RequestParams(params), new FirstChargeRankCallback(this, ExpenseRankResponse.class, showDialog));
    }    

    @Override
    public final void onRefreshStart() {
        loadRanks(false);
    }
}
