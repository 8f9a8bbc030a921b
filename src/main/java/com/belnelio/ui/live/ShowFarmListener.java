/*
 * Marks the more panel as shown, hides its scroll view and replaces the panel content with
 * sharePopupView, in the same steps as the card panel listener.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ShowFarmListener implements View.OnClickListener {
  final Living living;

  ShowFarmListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    this.living.morePanelShown = true;
    this.living.morePanelScroll.setVisibility(View.GONE);
    this.living.morePanelContent.removeAllViews();
    this.living.morePanelContent.addView(this.living.sharePopupView);

  }

}
