/*
 * Handles the server reply to a car purchase in GoBuyCarShoppingActivity, first dismissing the
 * loading indicator. On result 1 it reports the purchase and shows a dialog offering the garage or
 * cancel. Any other result shows the server's message with recharge and not-choose buttons. A
 * network failure shows a toast.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.BuyCarResult;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;

final class BuyCarCallback extends JsonResponseHandler {

    final GoBuyCarShoppingActivity activity;
    /**
     * The only constructor sets this to true, so onFailure always dismisses loading and shows the
     * network toast.
     */
    private final boolean showError;

    BuyCarCallback(GoBuyCarShoppingActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
        this.showError = true;
    }

    @Override
    public void onResponse(HttpBaseResponse result) {
        activity.dismissLoading();
        BuyCarResult response = (BuyCarResult) result;
        if (response.getResult() == 1) {
            EventTracker.reportSuccessBuyCarInCount(activity
                    .getApplicationContext());
            // The success dialog is stored on the activity as loadingDialog2 because
            // DismissDialogListener closes it through that field rather than through its own
            // reference.
            activity.loadingDialog2 = new CommonDialog(activity);
            activity.loadingDialog2.setTitleRes(R.string.card_send_tips);
            activity.loadingDialog2.setMessage("购买成功,可在车库里进行座驾切换 ");
            activity.loadingDialog2.setPositiveButton(activity.getResources()
                    .getString(R.string.vnumer_switch),
                    new GarageClickListener(this));
            activity.loadingDialog2.setNegativeButton(activity.getResources()
                    .getString(R.string.exit_app_cancel),
                    new DismissDialogListener(this));
            activity.loadingDialog2.show();
        } else {

            // The failure dialog is instead passed to both of its listeners, which dismiss it by
            // reference.
            final CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.setTitleRes(R.string.card_send_tips);
            commonDialog.setMessage(response.getMsg());
            commonDialog.setPositiveButton(activity.getResources().getString(
                    R.string.recharge), new RechargeClickListener(this,
                    commonDialog));
            commonDialog.setNegativeButton(activity.getResources().getString(
                    R.string.notchoose), new CancelClickListener(this,
                    commonDialog));
            commonDialog.show();
        }

    }

    @Override
    public void onFailure(Throwable throwable, String err) {
        super.onFailure(throwable, err);
        if (showError) {
            activity.dismissLoading();
            CommonUtils.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.failde_to_network));
        }
    }
}
