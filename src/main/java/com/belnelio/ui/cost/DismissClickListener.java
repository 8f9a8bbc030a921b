package com.belnelio.ui.cost;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog, whatever button was pressed.
 */
final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final AliplayFragment fragment;

  DismissClickListener(AliplayFragment paramAliplayFragment)
  {
    this.fragment = paramAliplayFragment;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
