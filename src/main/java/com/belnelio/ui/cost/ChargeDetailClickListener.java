package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.view.FirstChargeDialog;

/**
 * Opens ChargeDetailActivity from the first-charge dialog, then dismisses that dialog.
 */
final class ChargeDetailClickListener
  implements View.OnClickListener
{
  final PayActivity activity;
  private final FirstChargeDialog dialog;

  ChargeDetailClickListener(PayActivity paramPayActivity, FirstChargeDialog paramFirstChargeDialog)
  {
    this.activity = paramPayActivity;
    this.dialog = paramFirstChargeDialog;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this.activity.getApplicationContext(), ChargeDetailActivity.class);
    // Starting through the activity, not the application context, means no new-task flag is
    // needed.
    this.activity.startActivity(localIntent);
    this.dialog.dismiss();
  }
}
