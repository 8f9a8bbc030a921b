/*
 * Cancel button of the open-field dialog: dismisses the dialog kept in owner.giftDialog and sends
 * no request.
 */
package com.belnelio.ui.live;

import android.view.View;

final class FieldOpenCancelListener implements View.OnClickListener {
  final FarmItemClickListener itemListener;

  FieldOpenCancelListener(FarmItemClickListener farmItemClickListener) {
    this.itemListener = farmItemClickListener;
  }

  @Override
  public final void onClick(View view) {
    this.itemListener.owner.giftDialog.dismiss();
  }

}
