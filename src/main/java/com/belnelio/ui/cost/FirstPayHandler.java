package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the explanation dialog for firstPayCoin on message code 2; other codes are ignored.
 */
final class FirstPayHandler extends Handler
{
  final PayActivity activity;

  FirstPayHandler(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 2:
    }
    this.activity.showExplainDialog(this.activity.firstPayCoin);
  }
}
