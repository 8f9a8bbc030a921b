package com.belnelio.ui.live;

import android.view.View;

final class FieldOpenConfirmListener implements View.OnClickListener {
  final FarmItemClickListener itemListener;

  FieldOpenConfirmListener(FarmItemClickListener farmItemClickListener) {
    this.itemListener = farmItemClickListener;
  }

  @Override
  public final void onClick(View paramView) {
    this.itemListener.owner.fieldDialog.dismiss();
    // fieldsPrice is a string parsed here, so a non-numeric value throws NumberFormatException.
    // Coins below the price lead to the recharge prompt instead.
    if (this.itemListener.owner.userCoins < Integer.parseInt(itemListener.owner.fieldsPrice)) {
      this.itemListener.owner.refreshRoomList();
      this.itemListener.owner.showRechargeRemind();
    } else {
      // 确定开垦
      Living.confirmFieldOpen(this.itemListener.owner);
      this.itemListener.owner.showLoading();
    }

  }

}
