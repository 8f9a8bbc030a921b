/*
 * Shows a ranking list with pull-to-refresh. After inflating the view, the fragment registers
 * itself for both header and footer refresh and starts a first load with the activity's loading
 * overlay. Each load posts an empty parameter map to the rank path and hands an
 * ExpenseRankResponse parser to a RecruitCallback, together with the loading flag, so the callback
 * receives which kind of load it is answering.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.RecruitExpenseRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RecruitFragment extends Fragment implements NormalPullMarker,
        PullRefreshListener {
    HallActivity hallActivity;
    ListView listView;
    RelativeLayout startMenu;
    RelativeLayout listNull;
    NormalPullToRefreshView pullToRefreshView;
    ArrayList<ExpenseRankResponse.ExpenseRank> expenseRanks = new ArrayList<>();
    RecruitExpenseRankAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fragment must be hosted by a HallActivity, or this cast throws ClassCastException.
        hallActivity = (HallActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recruit_charge_fragment,
                container, false);

        listView = (ListView) view.findViewById(R.id.ranklist);
        startMenu = (RelativeLayout) view.findViewById(R.id.startmenu);
        listNull = (RelativeLayout) view.findViewById(R.id.listnull);

        pullToRefreshView = (NormalPullToRefreshView) view
                .findViewById(R.id.main_pull_refresh_view);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        loadRank(true);
        return view;
    }

    private void loadRank(boolean isShowLoading) {

        HashMap<String, String> params = new HashMap<>();
        // A silent reload calls dismissLoading instead of leaving the overlay alone, so no overlay
        // stays up during a pull refresh.
        if (isShowLoading)
            hallActivity.showLoading();
        else
            hallActivity.dismissLoading();

        HttpRequests.postWithCommonParams(
                CommonUtils.buildServerUrl(hallActivity,
                        AppUrls.rankPickHeroPath),
                new RequestParams(params), new RecruitCallback(this,
                        ExpenseRankResponse.class, isShowLoading));
    }

    @Override
    public final void onRefreshStart() {

        // A pull refresh reloads the whole ranking from scratch, without the overlay, because no
        // page or offset is sent.
        loadRank(false);
    }

}
