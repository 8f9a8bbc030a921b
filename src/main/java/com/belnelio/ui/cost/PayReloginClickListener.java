/*
 * Dialog button handler that dismisses the dialog and starts a QQ login for PayActivity with scope
 * "all", passing the result to a new QQLoginListener.
 */
package com.belnelio.ui.cost;

import android.content.DialogInterface;

final class PayReloginClickListener
  implements DialogInterface.OnClickListener
{
  final PayActivity activity;

  PayReloginClickListener(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    QQLoginListener listener = new QQLoginListener(this.activity);
    // end a still valid session before logging in again
    if (this.activity.tencentAuth.isSessionValid())
      this.activity.tencentAuth.logout(this.activity);
    this.activity.tencentAuth.login(this.activity, "all", listener);
  }
}
