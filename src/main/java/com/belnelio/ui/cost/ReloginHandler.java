/*
 * Shows PayActivity's different-QQ dialog when a message with what -1 arrives; other messages are
 * ignored.
 */
package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

final class ReloginHandler extends Handler
{
  final PayActivity activity;

  ReloginHandler(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == -1)
      PayActivity.showDifferentQQDialog(this.activity);
  }
}
