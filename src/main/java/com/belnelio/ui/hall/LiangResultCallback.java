/*
 * Handles the reply that offers a video number. On result 1 it builds a confirmation dialog, kept
 * in fragment.loadingDialog, naming the good id and its coin value; confirming buys the number
 * with type 2, and cancelling closes the dialog. Any other result shows the server message in a
 * dialog whose single button closes it.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.LiangResult;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class LiangResultCallback extends JsonResponseHandler
{
  final LiangFragment fragment;
  /**
   * Always true here, so every network failure dismisses loading and shows a toast.
   */
  private final boolean showError;

  LiangResultCallback(LiangFragment fragment, Class clazz)
  {
    super(clazz);
    this.fragment = fragment;
    this.showError = true;
  }

  @Override
  public final void onResponse(HttpBaseResponse response)
  {
	  fragment.activity.dismissLoading();
    LiangResult result = (LiangResult)response;
    if (result.getResult() == 1){
      // Kept on the fragment so that type-2 listeners can close it after the purchase reply.
      fragment.loadingDialog = new CommonDialog(fragment.activity);
      fragment.loadingDialog.setTitle(R.string.card_send_tips);
      // The coin value is divided by 10000 before the unit text, so the message states it in units
      // of ten thousand.
      fragment.loadingDialog.setMessage(new StringBuilder(String.valueOf(result.getData().getGoodid())).toString() + " " + "(" + "价值" + " " + result.getData().getCoin() / 10000 + "万 " + "金币" + ")");
      fragment.loadingDialog.setPositiveButton(fragment.getResources().getString(R.string.my_usercenter_sun_btn), new LiangSendConfirmListener(this, result));
      fragment.loadingDialog.setNegativeButton(fragment.getResources().getString(R.string.exit_app_cancel),new LiangDismissListener(this));
      fragment.loadingDialog.show();
      return;
    }
    CommonDialog dialog = new CommonDialog(fragment.activity);
    dialog.setTitle(R.string.card_send_tips);
    dialog.setMessage(result.getMsg());
    dialog.setPositiveButton(fragment.getResources().getString(R.string.exit_app_confirm),new LiangDialogCancelListener(this, dialog));
    dialog.show();
  }

  @Override
  public final void onFailure(Throwable error, String content)
  {
    super.onFailure(error, content);
    if (this.showError)    {
    	fragment.activity.dismissLoading();
    	CommonUtils.showToast(fragment.getActivity(), fragment.getString(R.string.failde_to_network));
    }
  }
}
