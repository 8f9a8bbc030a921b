/*
 * Response handler for a gift send from LivingOld that acts only when the result is not 1. In that
 * case, if the screen's requiredCoins exceeds availableCoins, it shows a recharge prompt whose
 * buttons are RechargeConfirmListener and RechargeCancelListener. Otherwise it toasts the server's
 * message.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

// Send gift result
final class SendGiftCallback2 extends JsonResponseHandler {
    final LivingOld living;

    SendGiftCallback2(LivingOld livingOld, Class cls) {
        super(cls);
        living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (((SendGiftResponse) httpBaseResponse).getResult() != 1) {
            // For example, requiredCoins 500 against availableCoins 200 opens the prompt, while
            // equal values fall through to the toast.
            if (living.requiredCoins > living.availableCoins) {
                CommonDialog commonDialog = new CommonDialog(living);
                commonDialog.setTitleRes(R.string.recharge_remaid);
                commonDialog.setMessage(living.getResources().getString(R.string.not_enough_coins_to_pay));
                // Both listeners receive this callback so they can reach living through it.
                commonDialog.setPositiveClickListener(new RechargeConfirmListener(this, commonDialog));
                commonDialog.setNegativeClickListener(new RechargeCancelListener(this, commonDialog));
                commonDialog.show();
            } else {
                CommonUtils.showToast(living, httpBaseResponse.getMsg());
            }
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
