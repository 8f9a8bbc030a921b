package com.belnelio.ui.hall;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelio.R;
import com.belnelio.bean.http.BuyVideoNumberBean;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;

/**
 * Handles a purchase result; type is handed to the dialog listeners so they close the dialog that
 * started the purchase.
 */
final class BuyVideoNumberCallback extends JsonResponseHandler {
    final LiangFragment fragment;
    private final String numid;
    private final int type;
    BuyVideoNumberCallback(LiangFragment paramLiangFragment, Class paramClass, String paramString, int paramInt) {
        super(paramClass);
        this.fragment = paramLiangFragment;
        this.numid = paramString;
        this.type = paramInt;
    }

    @Override
    public final void onResponse(HttpBaseResponse paramHttpBaseResponse) {
    	fragment.activity.dismissLoading();
        BuyVideoNumberBean localBuyVideoNumberBean = (BuyVideoNumberBean)paramHttpBaseResponse;
        if (paramHttpBaseResponse.getResult() == 1) {
        	 EventTracker.reportSuccessBuyLiangInCount(fragment.getActivity());
             CommonDialog localCommonDialog = new CommonDialog(fragment.activity);
             localCommonDialog.setTitle(R.string.card_send_tips);
             localCommonDialog.setMessage("购买成功,已启用 " + this.numid + " 视频号");
             // On success the number is stored under key "Numid" in the private "Numid"
             // preferences; commit writes before the dialog is shown.
             SharedPreferences.Editor localEditor = fragment.getActivity().getSharedPreferences("Numid", Context.MODE_PRIVATE).edit();
             localEditor.putString("Numid", this.numid);
             localEditor.commit();
             localCommonDialog.setNegativeButton(fragment.getResources().getString(R.string.exit_app_confirm),new BuySuccessDialogListener(this, localCommonDialog, this.type));
             localCommonDialog.show();
             return;
        }
        // Any other result shows the server message with a recharge option and a decline that also
        // closes the originating dialog.
        CommonDialog localCommonDialog = new CommonDialog(fragment.activity);
        localCommonDialog.setTitle(R.string.card_send_tips);
        localCommonDialog.setMessage(localBuyVideoNumberBean.getMsg());
        localCommonDialog.setPositiveButton(fragment.getResources().getString(R.string.recharge),new RechargeClickListener2(this, localCommonDialog));
        localCommonDialog.setNegativeButton(fragment.getResources().getString(R.string.notchoose),new BuyNotChooseListener(this, localCommonDialog, this.type));
        localCommonDialog.show();
    }
}
