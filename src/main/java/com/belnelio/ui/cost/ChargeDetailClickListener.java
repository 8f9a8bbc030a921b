/*
 * Click handler for the first-charge dialog: it starts ChargeDetailActivity from PayActivity and
 * then dismisses the dialog it was built with.
 */
package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.view.FirstChargeDialog;

final class ChargeDetailClickListener
  implements View.OnClickListener
{
  final PayActivity activity;
  private final FirstChargeDialog dialog;

  ChargeDetailClickListener(PayActivity activity, FirstChargeDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent();
    // The intent uses the application context, but it is started through the activity, so no
    // new-task flag is needed.
    intent.setClass(this.activity.getApplicationContext(), ChargeDetailActivity.class);
    this.activity.startActivity(intent);
    this.dialog.dismiss();
  }
}
