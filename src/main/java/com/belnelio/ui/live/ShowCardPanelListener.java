/*
 * Marks the more panel as shown, hides its scroll view and replaces the panel content with
 * cardPanelView; removing all views first keeps that content to one view.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ShowCardPanelListener implements View.OnClickListener {
  final Living living;

  ShowCardPanelListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    this.living.morePanelShown = true;
    this.living.morePanelScroll.setVisibility(View.GONE);
    this.living.morePanelContent.removeAllViews();
    this.living.morePanelContent.addView(this.living.cardPanelView);

  }

}
