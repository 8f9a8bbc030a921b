/*
 * Handles the server reply to a nickname change for AlterNickNameActivity, holding the name that
 * was sent. Every outcome first re-enables the activity's confirm image. On result 1 it writes the
 * name into the shared Register, saves it with the current openId, marks the activity as changed
 * and finishes it with RESULT_OK; other results show the server message, and transport failures
 * show a network-error toast.
 */
package com.belnelio.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.UserLoginHelper;

final class AlterNickNameCallback extends JsonResponseHandler {
    private final String newNickname;
    final AlterNickNameActivity activity;

    AlterNickNameCallback(AlterNickNameActivity alteractivity, Class class1, String s) {
        super(class1);
        activity = alteractivity;
        newNickname = s;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.okImageView.setEnabled(true);
        // Only a result of exactly 1 counts as success; any other value leaves the stored name as
        // it was and shows response.getMsg().
        if (response.getResult() == 1) {
            CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.success_alter));
            Register register = BelneLioApplication.getInstance().getRegister();
            register.setNickname(newNickname);
            // The new name is persisted along with the current openId.
            UserLoginHelper.getInstance(activity).saveUserInfo(register, BelneLioApplication.getInstance().openId);
            activity.nickNameChanged = true;
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable e, String msg) {
        activity.okImageView.setEnabled(true);
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
    }
}
