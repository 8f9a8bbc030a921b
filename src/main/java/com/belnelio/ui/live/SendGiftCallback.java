/*
 * Handles the reply to a gift send, where a result of 1 needs no action. Otherwise a giftPrice
 * above coinBalance opens a recharge CommonDialog, whose two button listeners hold this callback
 * and the dialog. In any other case the server message is shown as a toast. A network failure
 * shows a generic toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class SendGiftCallback extends JsonResponseHandler {

    final Living living;

    SendGiftCallback(Living living, Class responseClass) {
        super(responseClass);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        SendGiftResponse sendGiftResponse = (SendGiftResponse) response;
        if (sendGiftResponse.getResult() == 1)
            return;
        // The check uses the values cached on Living, not the response: a giftPrice of 100 against
        // a coinBalance of 80 opens the dialog, while 80 against 80 falls through to the toast.
        if (this.living.giftPrice > this.living.coinBalance) {
            CommonDialog commonDialog = new CommonDialog(living);
            commonDialog.setTitleRes(R.string.recharge_remaid);
            commonDialog.setMessage(living
                    .getResources().getString(R.string.not_enough_coins_to_pay));
            commonDialog
                    .setPositiveClickListener(new DialogConfirmExitListener(
                            this, commonDialog));
            commonDialog
                    .setNegativeClickListener(new SendGiftDismissListener(
                            this, commonDialog));
            commonDialog.show();
            return;
        } else {
            CommonUtils.showToast(living, response.getMsg());
            return;
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String message) {
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.failde_to_network));
    }
}
