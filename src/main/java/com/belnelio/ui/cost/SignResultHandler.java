package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

/**
 * Calls verifyPayment only for message code 0; all other codes are ignored.
 */
final class SignResultHandler extends Handler
{
  final AliplayFragment fragment;

  SignResultHandler(AliplayFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 0:
    }
    // obj holds signContent, sign and orderId
    String[] signResult = (String[])msg.obj;
    // The indexes must match the array order built in AliPaySignCallback.
    this.fragment.verifyPayment(signResult[0], signResult[1], signResult[2]);
  }
}
