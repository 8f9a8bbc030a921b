/*
 * Processes the first-pay gift reply for PayActivity. A failure or a result other than 1 calls
 * finishWithResult. Otherwise the code stores first_pay in firstPayCoin and then either finishes
 * or schedules the explain dialog.
 */
package com.belnelio.ui.cost;

import com.belnelio.R;
import com.belnelio.bean.http.FirstPayResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class FirstPayCallback extends JsonResponseHandler
{
  final PayActivity activity;

  FirstPayCallback(PayActivity paramPayActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramPayActivity;
  }

  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    this.activity.finishWithResult();
    CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
  }

  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    FirstPayResponse localFirstPayResponse = (FirstPayResponse)paramHttpBaseResponse;
    if (localFirstPayResponse.getResult() == 1)
    {
      this.activity.firstPayCoin = localFirstPayResponse.getData().getFirst_pay();
      // Only the values 0 and 2 go on to the dialog; for example, first_pay 1 finishes right away.
      if ((this.activity.firstPayCoin != 0) && (this.activity.firstPayCoin != 2))
      {
        this.activity.finishWithResult();
        return;
      }
      this.activity.updateVipTime(localFirstPayResponse.getData().getVip_time());
      // Sending what 2 hands the dialog to timeoutHandler's message loop instead of showing it
      // here; firstPayCoin is already set for the handler to read.
      this.activity.timeoutHandler.sendEmptyMessage(2);
      return;
    }
    this.activity.finishWithResult();
  }
}
