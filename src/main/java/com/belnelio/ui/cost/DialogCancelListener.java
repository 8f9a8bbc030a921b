/*
 * Cancel listener for a PayActivity dialog: on cancel, such as a back press, it dismisses the
 * dialog.
 */
package com.belnelio.ui.cost;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final PayActivity activity;

  DialogCancelListener(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
  }
}
