/*
 * Applies a fetched emcee list to GirlsFragment. Every response hides the loading indicator and
 * the network-error view, stores the response, and passes on its advertisement and other-app data.
 * Only result 1 with non-null data clears and rebuilds the banner, rows and adapter and ends the
 * pull-to-refresh as successful. A failure shows a toast or a failed refresh, depending on the
 * flag, and then shows the network-error view.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.HallAdapter;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class GirlsListCallback extends JsonResponseHandler {

    final GirlsFragment fragment;
    /**
     * When true, a network failure shows a toast. When false, it instead ends the pull-to-refresh
     * with the failure text.
     */
    private final boolean showErrorToast;

    GirlsListCallback(GirlsFragment fragment, Class cls, boolean showToast) {
        super(cls);
        this.fragment = fragment;
        this.showErrorToast = showToast;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        fragment.hallActivity.dismissLoading();
        fragment.setNetErrorVisible(false);
        fragment.emceeList = (EmceeListResponse) response;

        // These run before the result check, so ads and other-app downloads are handled even when
        // the list result is not 1.
        fragment.openAdvert(fragment.emceeList.getAdvertisement_info());
        fragment.hallActivity.downloadOtherApps(fragment.emceeList.getOther_app());
        if (fragment.emceeList.getResult() == 1 && fragment.emceeList.getData() != null) {
            // 广告必须当前展区有视频的时候才显示
            fragment.clearData();
            if (fragment.emceeList.getAd_column() != null
                    && fragment.emceeList.getAd_column().size() > 0) {
                fragment.showBanner(fragment.emceeList.getAd_column());
            } else {
                fragment.banner.setVisibility(View.GONE);
                fragment.indicator.setVisibility(View.GONE);
            }
            //后台用户弹框
            if (fragment.emceeList.getBackuserinfo() != null
                    && fragment.emceeList.getBackuserinfo().length() > 2) {
                // The notice appears only for strings longer than two characters; a two-character
                // value is ignored.
                fragment.hallActivity.showNoticeDialog(fragment.emceeList.getBackuserinfo());
            }
            fragment.splitIntoRows(fragment.emceeList.getData());
            // The adapter is created once over fragment.rows, and later responses only notify it.
            // The rows must therefore stay the same list object the adapter was built with.
            if (fragment.girlsAdapter == null) {
                fragment.girlsAdapter = new HallAdapter(fragment.hallActivity, fragment.rows,
                        CommonUtils.buildDisplayOptions(R.drawable.default_photo));
                fragment.listView.setAdapter(fragment.girlsAdapter);
            } else {
                fragment.girlsAdapter.notifyDataSetChanged();
            }
            // The isAdded check guards getString, which needs the fragment attached to its
            // activity.
            if (fragment.isAdded()) {
                fragment.refreshView.onRefreshComplete(fragment
                        .getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else {
            if (fragment.isAdded()) {
                fragment.refreshView.onRefreshComplete(fragment
                        .getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable, String error) {
        fragment.hallActivity.dismissLoading();
        if (showErrorToast) {
            if (fragment.isAdded()) {
                CommonUtils.showToast(fragment.hallActivity,
                        fragment.getString(R.string.failde_to_network));
            }
        } else {
            if (fragment.isAdded()) {
                fragment.refreshView.onRefreshComplete(fragment
                        .getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
        fragment.setNetErrorVisible(true);
    }
}
