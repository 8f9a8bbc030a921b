package com.belnelio.ui.cost;

import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;

/**
 * Listener for pay results and login requests from the pay service, acting on PayActivity.
 */
final class UnipayCallback extends IUnipayServiceCallBack.Stub
{
  final PayActivity activity;

  UnipayCallback(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void UnipayNeedLogin()
  {
    this.activity.logger.info("UnipayNeedLogin");
    // Relogin is not called here; a new thread posts message -1 to reloginHandler.
    new Thread(new LoginRunnable(this)).start();
  }

  public final void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg, String extendInfo)
  {
    this.activity.logger.debug("UnipayCallBack \n\nresultCode = " + resultCode + "\npayChannel = " + payChannel + "\npayState = " + payState + "\nproviderState = " + providerState);
    // Result code 0 requests the first-pay gift for payAmount; any other code closes the activity.
    if (resultCode == 0)
    {
      this.activity.showLoading();
      this.activity.requestFirstPayGift(this.activity.payAmount);
      return;
    }
    this.activity.finish();
  }
}
