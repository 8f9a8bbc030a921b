package com.belnelio.ui.cost;

import android.os.Handler;
import android.os.Message;

final class ReloginHandler extends Handler
{
  final PayActivity activity;

  ReloginHandler(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Only message code -1 triggers relogin; other codes are ignored.
    if (paramMessage.what == -1)
      PayActivity.showDifferentQQDialog(this.activity);
  }
}
