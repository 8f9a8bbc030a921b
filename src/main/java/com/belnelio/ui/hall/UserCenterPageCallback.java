/*
 * Handles one page of user center data for UserCenterFragment. It appends the page's events to
 * feedEvents and advances the page counter. Every outcome clears loading and stops the loading
 * animation, which lets UserCenterScrollListener start the next request. Page 1 resets the feed
 * and shows the user info, while later pages only append.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

/**
 * 分页回调
 */
final class UserCenterPageCallback extends JsonResponseHandler {

    final UserCenterFragment fragment;
    /**
     * The page this request asked for; 1 means a fresh load.
     */
    private final int page;

    UserCenterPageCallback(UserCenterFragment fragment, Class cls, int page) {
        super(cls);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.loading = false;
        UserCenterFragment.stopLoadingAnimation(fragment);
        final UserCenterResponse resp = (UserCenterResponse) response;

        if (resp.getResult() == 1) {
            if (page == 1) {
                fragment.page = 1;
                // Clearing only for page 1 lets a header refresh replace the feed, while later
                // pages add to it.
                fragment.feedEvents.clear();
            }

            fragment.userInfo = resp.getData().getUserinfo();
            fragment.events = resp.getData().getUser_event();
            // count drives UserCenterScrollListener, which loads more only while count is above 0.
            fragment.count = resp.getData().getIsmore();

            if (fragment.page == 1) {
                if (fragment.userInfo != null) {
                    UserCenterFragment.showUserInfo(fragment, fragment.userInfo);
                }
            }

            fragment.feedEvents.addAll(fragment.events);
            fragment.adapter.notifyDataSetChanged();
            // For example, a page-1 load ends with page set to 2, so the next scroll load requests
            // page 2.
            fragment.page++;
        } else {
            CommonUtils.showToast(fragment.getActivity(), resp.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        UserCenterFragment.stopLoadingAnimation(fragment);
        fragment.loading = false;
        if (fragment.isAdded()) {
            CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
        }
    }

    @Override
    public final void onFailure(Throwable cause, JSONObject error) {
        super.onFailure(cause, error);
        UserCenterFragment.stopLoadingAnimation(fragment);
        fragment.loading = false;
        CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
    }
}
