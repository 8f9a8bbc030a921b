/*
 * Receives Unipay service callbacks for PayActivity through the IUnipayServiceCallBack binder
 * stub. A login request is handed to a LoginRunnable on a new thread. A finished payment either
 * requests the first-pay gift or closes the activity.
 */
package com.belnelio.ui.cost;

import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

final class UnipayCallback extends IUnipayServiceCallBack.Stub
{
  final PayActivity activity;

  UnipayCallback(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  public final void UnipayNeedLogin()
  {
    this.activity.logger.info("UnipayNeedLogin");
    new Thread(new LoginRunnable(this)).start();
  }

  public final void UnipayCallBack(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString1, String paramString2)
  {
    this.activity.logger.debug("UnipayCallBack \n\nresultCode = " + paramInt1 + "\npayChannel = " + paramInt2 + "\npayState = " + paramInt3 + "\nproviderState = " + paramInt4);
    // Only resultCode 0 counts as success; it shows the loading view and asks for the gift with
    // payAmount, while any other code finishes PayActivity.
    if (paramInt1 == 0)
    {
      this.activity.showLoading();
      this.activity.requestFirstPayGift(this.activity.payAmount);
      return;
    }
    this.activity.finish();
  }
}
