/*
 * Handles the reply to a video number purchase. On result 1 it reports the purchase, saves the
 * bought number and shows a success dialog. Otherwise it shows the server message with buttons to
 * recharge or give up. The numid and type given at construction are carried into the dialogs and
 * their listeners.
 */
package com.belnelio.ui.hall;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelio.R;
import com.belnelio.bean.http.BuyVideoNumberBean;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;

final class BuyVideoNumberCallback extends JsonResponseHandler {
    final LiangFragment fragment;
    private final String numid;
    /**
     * Which dialog the purchase began from, passed on so the result dialog's listener can close it
     * (1 for buyDialog, 2 for loadingDialog).
     */
    private final int type;
    BuyVideoNumberCallback(LiangFragment fragment, Class clazz, String numid, int type) {
        super(clazz);
        this.fragment = fragment;
        this.numid = numid;
        this.type = type;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
    	fragment.activity.dismissLoading();
        BuyVideoNumberBean bean = (BuyVideoNumberBean)response;
        if (response.getResult() == 1) {
        	 EventTracker.reportSuccessBuyLiangInCount(fragment.getActivity());
             CommonDialog dialog = new CommonDialog(fragment.activity);
             dialog.setTitle(R.string.card_send_tips);
             dialog.setMessage("购买成功,已启用 " + this.numid + " 视频号");
             // The number is written to the private preferences file Numid under the key Numid;
             // commit writes it synchronously before the dialog shows.
             SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("Numid", Context.MODE_PRIVATE).edit();
             editor.putString("Numid", this.numid);
             editor.commit();
             dialog.setNegativeButton(fragment.getResources().getString(R.string.exit_app_confirm),new BuySuccessDialogListener(this, dialog, this.type));
             dialog.show();
             return;
        }
        CommonDialog dialog = new CommonDialog(fragment.activity);
        dialog.setTitle(R.string.card_send_tips);
        // Any result other than 1 lands here, and the message comes from the server reply.
        dialog.setMessage(bean.getMsg());
        dialog.setPositiveButton(fragment.getResources().getString(R.string.recharge),new BuyVideoNumberRechargeListener(this, dialog));
        dialog.setNegativeButton(fragment.getResources().getString(R.string.notchoose),new BuyNotChooseListener(this, dialog, this.type));
        dialog.show();
    }
}
