/*
 * Posts a message with what -1 to PayActivity's reloginHandler, which it reaches through the
 * UnipayCallback that created it.
 */
package com.belnelio.ui.cost;

import android.os.Message;

final class LoginRunnable
  implements Runnable
{
  final UnipayCallback owner;

  LoginRunnable(UnipayCallback owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Message msg = new Message();
    msg.what = -1;
    this.owner.activity.reloginHandler.sendMessage(msg);
  }
}
