/*
 * Refreshes the room list, then starts RechargeActivity for a result with request code 100,
 * passing fromRoom true and nobledatail false.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;

final class RechargeClickListener implements View.OnClickListener {
  final Living living;

  RechargeClickListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {
    living.refreshRoomList();
    Intent intent = new Intent(this.living, RechargeActivity.class);
    intent.putExtra("fromRoom", true);
    intent.putExtra("nobledatail", false);
    living.startActivityForResult(intent, 100);
  }
}
