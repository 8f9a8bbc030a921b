package com.belnelio.ui.live;

import android.view.View;

final class FieldOpenConfirmListener implements View.OnClickListener {
  final FarmItemClickListener itemListener;

  FieldOpenConfirmListener(FarmItemClickListener farmItemClickListener) {
    this.itemListener = farmItemClickListener;
  }

  @Override
  public final void onClick(View view) {
    this.itemListener.owner.giftDialog.dismiss();
    // lastFieldName is a string parsed here, so a non-numeric value throws NumberFormatException.
    // Coins below the price lead to the recharge prompt instead.
    if (this.itemListener.owner.coinBalance < Integer.parseInt(itemListener.owner.lastFieldName)) {
      this.itemListener.owner.refreshRoomList();
      this.itemListener.owner.showRechargeRemind();
    } else {
      // 确定开垦
      Living.requestBuyFields(this.itemListener.owner);
      this.itemListener.owner.showLoading();
    }

  }

}
