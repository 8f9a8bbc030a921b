/*
 * Handles the reply to a nickname change request for MyUserCenterFragment. On result 1 it reports
 * the event and shows a success toast. It then writes the requested nickname into the
 * application's Register and saves it with the openId. Next it closes the nickname dialog if one
 * exists and reloads user info for the current uid. Any other result toasts the server's message,
 * and a network failure shows a generic toast.
 */
package com.belnelio.ui.hall;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.UserLoginHelper;

/**
 * 修改用户昵称回调
 */
final class NicknameUpdateCallback extends JsonResponseHandler {

    final MyUserCenterFragment fragment;
    /**
     * The nickname that was sent; on success it is stored locally as is, because the reply's data
     * is never read.
     */
    private final String nickname;

    NicknameUpdateCallback(MyUserCenterFragment fragment, Class cls, String nickname) {
        super(cls);
        this.fragment = fragment;
        this.nickname = nickname;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // 请求成功
            EventTracker.reportChangeNicknameSuccess(fragment.mActivity);
            CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.success_alter));
            final Register user = BelneLioApplication.getInstance().getRegister();
            user.setNickname(nickname);
            UserLoginHelper.getInstance(fragment.mActivity).saveUserInfo(user, BelneLioApplication.getInstance().openId);

            // 关闭设置昵称对话框，刷新用户信息
            if (fragment.nicknameDialog != null) {
                fragment.nicknameDialog.dismiss();
            }
            MyUserCenterFragment.reloadUserInfo(fragment, BelneLioApplication.getInstance().getRegister().getUid());
        } else {
            // 请求成功，返回数据失败
            CommonUtils.showToast(fragment.mActivity, response.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.failde_to_network));
    }
}
