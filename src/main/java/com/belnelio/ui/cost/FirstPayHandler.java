/*
 * Shows PayActivity's explain dialog for firstPayCoin when a message with what 2 arrives; every
 * other message is ignored.
 */
package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

final class FirstPayHandler extends Handler
{
  final PayActivity activity;

  FirstPayHandler(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 2:
    }
    this.activity.showExplainDialog(this.activity.firstPayCoin);
  }
}
