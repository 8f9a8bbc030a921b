package com.belnelio.ui.live;

import android.view.View;

final class ShowBuyPanelListener implements View.OnClickListener {
  final Living living;

  ShowBuyPanelListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    this.living.morePanelShown = true;
    this.living.morePanelScroll.setVisibility(View.GONE);
    this.living.morePanelContent.removeAllViews();
    this.living.morePanelContent.addView(this.living.vipNoblePopupView);
    // The VIP noble popup is already in the panel when loadVipUserInfo runs.
    Living.loadVipUserInfo(living);

  }

}
