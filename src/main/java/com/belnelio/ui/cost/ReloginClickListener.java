/*
 * Confirm-button handler for LoginCallback's expired-login dialog. It dismisses the dialog and
 * starts a QQ login with scope "all" for the callback's PayActivity, reporting to a new
 * QQLoginListener.
 */
package com.belnelio.ui.cost;

import android.content.DialogInterface;

final class ReloginClickListener
  implements DialogInterface.OnClickListener
{
  final LoginCallback owner;

  ReloginClickListener(LoginCallback owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    QQLoginListener listener = new QQLoginListener(this.owner.activity);
    // end a still valid session before logging in again
    if (this.owner.activity.tencentAuth.isSessionValid())
      this.owner.activity.tencentAuth.logout(this.owner.activity);
    this.owner.activity.tencentAuth.login(this.owner.activity, "all", listener);
  }
}
