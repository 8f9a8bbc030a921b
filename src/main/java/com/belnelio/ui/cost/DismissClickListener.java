/*
 * Button handler for an AliplayFragment dialog that only dismisses the dialog, whichever button
 * was pressed.
 */
package com.belnelio.ui.cost;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final AliplayFragment fragment;

  DismissClickListener(AliplayFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
