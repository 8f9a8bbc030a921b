/*
 * Takes message 0, which carries three strings, and passes them in order to
 * AliplayFragment.verifyPayment; any other message is dropped.
 */
package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

final class SignResultHandler extends Handler
{
  final AliplayFragment fragment;

  SignResultHandler(AliplayFragment paramAliplayFragment)
  {
    this.fragment = paramAliplayFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 0:
    }
    // obj holds signContent, sign and orderId
    String[] arrayOfString = (String[])paramMessage.obj;
    // An array with fewer than three elements would throw ArrayIndexOutOfBoundsException here.
    this.fragment.verifyPayment(arrayOfString[0], arrayOfString[1], arrayOfString[2]);
  }
}
