package com.belnelio.ui.cost;

import android.os.Message;

/**
 * Posts message code -1 to the activity's reloginHandler from the worker thread.
 */
final class LoginRunnable
  implements Runnable
{
  final UnipayCallback owner;

  LoginRunnable(UnipayCallback paramUnipayCallback)
  {
    this.owner = paramUnipayCallback;
  }

  public final void run()
  {
    Message localMessage = new Message();
    localMessage.what = -1;
    this.owner.activity.reloginHandler.sendMessage(localMessage);
  }
}
