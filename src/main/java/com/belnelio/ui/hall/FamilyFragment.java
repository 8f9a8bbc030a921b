/*
 * Shows a pull-to-refresh list of family rankings fetched from /wap/belnelio_group/index. The
 * first view creation loads with the host's loading dialog, and a refresh start loads again
 * without it. FamilyCallback receives this fragment and the showDialog flag, and the list view,
 * info text and rankings are package-private fields.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class FamilyFragment extends Fragment implements NormalPullMarker, PullRefreshListener {
    HallActivity hallActivity;
    ListView listView;
    NormalPullToRefreshView pullToRefreshView;
    TextView familyInfoText;
    ArrayList<FamilyResponse.FamilyRanking> rankings = new ArrayList<FamilyResponse.FamilyRanking>();
    AdapterView.OnItemClickListener itemClickListener = new FamilyItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be HallActivity, whose showLoading and buildBaseParams are
        // used when loading.
        hallActivity = (HallActivity)this.getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View toReturn = inflater.inflate(R.layout.family_fragment, container, false);
        listView = (ListView)toReturn.findViewById(R.id.familylist);
        familyInfoText = (TextView) toReturn.findViewById(R.id.myfamilyinfo);
        // The own-family info text starts hidden whenever the view is created.
        familyInfoText.setVisibility(View.GONE);
        listView.setOnItemClickListener(itemClickListener);
        
        pullToRefreshView = (NormalPullToRefreshView) toReturn.findViewById(R.id.main_pull_refresh_view);
        
        pullToRefreshView.setOnHeaderRefreshListener(this);
        // This fragment is registered as the listener for both header and footer pulls.
        pullToRefreshView.setOnFooterRefreshListener(this);
        
        loadFamilies(true);
        return toReturn;
    }
    
    private void loadFamilies(boolean showDialog) {       
        // Only the base parameters are sent; no page number or uid is added here.
        HashMap<String, String> params = HallActivity.buildBaseParams();        
        
        // true on first view creation shows the loading dialog, while a refresh passes false and
        // skips it.
        if (showDialog){
            hallActivity.showLoading();
        }
        
        
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(hallActivity,
        		"/wap/belnelio_group/index"), new RequestParams(params), new FamilyCallback(this, FamilyResponse.class, showDialog));
    }

    @Override
    public final void onRefreshStart() {
        loadFamilies(false);
    }
}
