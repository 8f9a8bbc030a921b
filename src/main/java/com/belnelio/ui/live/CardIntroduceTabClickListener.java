package com.belnelio.ui.live;

import android.view.View;

final class CardIntroduceTabClickListener implements View.OnClickListener {
  final Living living;

  CardIntroduceTabClickListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    // Same steps as the fight tab, but shows the introduce card view with default params and
    // selects tab 5.
    living.cardContentLayout.removeAllViews();
    living.cardContentLayout.addView(living.introduceCardView);
    this.living.selectTab2(5);
    living.cardRefreshed = false;

  }

}
