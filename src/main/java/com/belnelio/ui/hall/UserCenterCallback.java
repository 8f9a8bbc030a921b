/*
 * Handles the user info reply for MyUserCenterFragment. Every reply and failure first cancels the
 * loading animation. On result 1 it stores userinfo, shows it when present and sets the success
 * header text; otherwise it toasts the server message. The refresh flag chooses failure feedback:
 * true shows a network toast, false sets the failure header text. isAdded checks guard the
 * getString calls in the reply and String-failure paths, because getString needs the fragment
 * attached to an activity.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

/**
 * 用户信息接口回调
 *
 */
final class UserCenterCallback extends JsonResponseHandler {

    final MyUserCenterFragment fragment;
    private final boolean refresh;

    UserCenterCallback(MyUserCenterFragment fragment, Class cls, boolean refresh) {
        super(cls);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        MyUserCenterFragment.cancelLoadingAnimation(fragment);
        final UserCenterResponse resp = (UserCenterResponse) response;

        if (resp.getResult() == 1) {
            // 请求成功
            fragment.userCenterInfo = resp.getData().getUserinfo();

            if (fragment.userCenterInfo != null) {
                // 设置用户信息
                MyUserCenterFragment.showUserCenterInfo(fragment, fragment.userCenterInfo);
            }

            // The success text is set whether refresh is true or false.
            if (fragment.isAdded()) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
            }
        } else {
            // 请求结果失败
            CommonUtils.showToast(fragment.mActivity, resp.getMsg());
            if (!refresh && fragment.isAdded()) {
                fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        MyUserCenterFragment.cancelLoadingAnimation(fragment);

        // A detached fragment gets no feedback at all on this path.
        if (!fragment.isAdded()) {
            return;
        }

        if (refresh) {
            CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.failde_to_network));
        } else {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public final void onFailure(Throwable cause, JSONObject error) {
        super.onFailure(cause, error);
        MyUserCenterFragment.cancelLoadingAnimation(fragment);

        if (refresh) {
            CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.failde_to_network));
        } else {
            fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
