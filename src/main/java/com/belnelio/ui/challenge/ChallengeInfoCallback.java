/*
 * Dispatches the server's answer to a challenge attempt on the ChuangJiangHu screen by result
 * code. A success stores the result data on the screen, shows the success dialog and updates task
 * progress for the attempted stage. The other codes open failure, recharge, tip, power-purchase or
 * adventure-confirm dialogs. The loading indicator is hidden before dispatch and also on network
 * failure.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.bean.http.ChuangGuanResultResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ChallengeInfoCallback extends JsonResponseHandler {
    final ChuangJiangHu challenge;
    private final ChuangGuanInfo info;

    ChallengeInfoCallback(ChuangJiangHu challenge, Class cls, ChuangGuanInfo chuangGuanInfo) {
        super(cls);
        this.challenge = challenge;
        this.info = chuangGuanInfo;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        challenge.dismissLoading();
        int result = httpBaseResponse.getResult();
        String msg = httpBaseResponse.getMsg();
        String string;
        // Any result code not matched in this chain leaves the screen with no dialog.
        if (result == 1) {
            // lastResult is assigned before the null check, so a success without data overwrites
            // the previous result with null. Other handlers, such as the level check, read this
            // field later.
            challenge.lastResult = ((ChuangGuanResultResponse) httpBaseResponse).getData();
            if (challenge.lastResult != null) {
                challenge.showSucceedDialog();
                // Progress is updated after the dialog is shown, using the stage info captured
                // when the request was made.
                challenge.stageAdapter.updateTaskProgress(info, challenge.lastResult.getDefault_task());
            }
        } else if (result == 2) {
            string = challenge.getResources().getString(R.string.title_chuangguan_failed);
            challenge.showMessageDialog(string, msg);
        } else if (result == 1024) {
            string = challenge.getResources().getString(R.string.recharge_remaid);
            challenge.showConfirmDialog(string, challenge.getResources().getString(R.string.not_enough_coins_to_pay));
        } else if (result == -99) {
            challenge.showMessageDialog(challenge.getResources().getString(R.string.title_chuangguan_normaltip), msg);
        } else if (result == 3) {
            challenge.getResources().getString(R.string.title_chuangguan_normaltip);
            // Result 3 goes straight to the power-purchase dialog, and the server message is not
            // shown.
            challenge.showBuyPowerDialog();
        } else if (result == 4) {
            // Result 4 passes the server message and the attempted stage info to the adventure
            // confirmation.
            challenge.showAdventureConfirm(challenge.getResources().getString(R.string.title_chuangguan_normaltip), msg, info);
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        challenge.dismissLoading();
        CommonUtils.showToast(challenge.getApplicationContext(), challenge.getString(R.string.failde_to_network));
    }
}
