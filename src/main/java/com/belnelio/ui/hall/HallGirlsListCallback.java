/*
 * Applies the hall list reply to HallGirlsFragment. It hides loading and the net-error view,
 * records the reply, and hands on the advertisement and other-app data; on success it then
 * rebuilds the banners, the groups and the list adapter. Both failure paths end in
 * showNetError(true), and the showToast flag picks whether a network failure is toasted or
 * reported on the pull-to-refresh view. Each getString call is guarded by isAdded, since a
 * fragment not attached to an activity cannot resolve resources.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.HallGirlsAdapter;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.HashMap;

/**
 * 首页列表的回调
 */
final class HallGirlsListCallback extends JsonResponseHandler {
	final HallGirlsFragment fragment;
    private final boolean showToast;

    HallGirlsListCallback(HallGirlsFragment fragment, Class responseClass, boolean showToast) {
        super(responseClass);
        this.fragment = fragment;
        this.showToast = showToast;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.activity.dismissLoading();
        fragment.showNetError(false);
        fragment.emceeList = ((EmceeListResponse)response);
        // Ad info and other apps are handled before the result check, so they run even when the
        // reply has a result other than 1 or no data.
        fragment.onAdClick(fragment.emceeList.getAdvertisement_info());
        fragment.activity.downloadOtherApps(fragment.emceeList.getOther_app());
        if ((fragment.emceeList.getResult() != 1) || (fragment.emceeList.getData() == null)) {
        	if (fragment.isAdded())
        		fragment.pullRefreshView.onRefreshComplete(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        	fragment.showNetError(true);
            return;
        }
        // resetData runs only after the reply has passed the check, so a failed reply never
        // reaches it.
        fragment.resetData();
        if ((fragment.emceeList.getAd_column() != null) && (fragment.emceeList.getAd_column().size() > 0))
        	fragment.setBanners(fragment.emceeList.getAd_column());
        else {
        	fragment.banner.setVisibility(View.GONE);
        	fragment.bannerIndicator.setVisibility(View.GONE);
        }
        // A backuserinfo of two characters or fewer is skipped; longer values open the notice
        // dialog.
        if ((fragment.emceeList.getBackuserinfo() != null) && (fragment.emceeList.getBackuserinfo().length() > 2)) {
            fragment.activity.showNoticeDialog(fragment.emceeList.getBackuserinfo());
        }
        fragment.splitGirls(fragment.emceeList.getHot_master_list(), fragment.emceeList.getData());
        // The adapter is built once over pagedGirls; later replies only notify it, so splitGirls
        // must leave the new groups where the adapter reads them.
        if (fragment.girlsAdapter == null) {
        	fragment.girlsAdapter = new HallGirlsAdapter(fragment.metrics, fragment.activity, (HashMap)fragment.pagedGirls, CommonUtils.buildDisplayOptions(R.drawable.default_photo));
        	fragment.listView.setAdapter(fragment.girlsAdapter);
        }else {
        	fragment.girlsAdapter.notifyDataSetChanged();
        }
        if (fragment.isAdded())
            fragment.pullRefreshView.onRefreshComplete(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
    }

    @Override
    public final void onFailure(Throwable error, String content) {
    	fragment.activity.dismissLoading();
        if (showToast) {
            if (fragment.isAdded())
            	CommonUtils.showToast(fragment.activity, fragment.getString(R.string.failde_to_network));
        } else
            if (fragment.isAdded())
            	fragment.pullRefreshView.onRefreshComplete(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        // This runs after both branches, so the error view shows even when a toast was shown.
        fragment.showNetError(true);
    }
}
