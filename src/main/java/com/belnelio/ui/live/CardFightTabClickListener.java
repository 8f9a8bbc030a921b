/*
 * Shows the fight card view in the card content area when its tab is clicked.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class CardFightTabClickListener implements View.OnClickListener {
  final Living living;

  CardFightTabClickListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    // Clearing first keeps a single card view in the area; the new view fills it in both
    // directions.
    this.living.cardContentLayout.removeAllViews();
    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    living.cardContentLayout.addView(living.fightCardView, p);
    this.living.selectTab2(4);
    // Clearing cardRefreshed stops FarmRefreshTask from refreshing the hero grid.
    living.cardRefreshed = false;

  }

}
