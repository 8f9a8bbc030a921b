/*
 * On click, refreshes the room list and then opens the ChuangJiangHu page through
 * Living.openCardPage with code 22.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.ChuangJiangHu;

final class CardFightLevelupListener implements View.OnClickListener {
  final Living living;

  CardFightLevelupListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    // A refresh failure is only logged, so the page still opens.
    try {
      living.refreshRoomList();
    } catch (Exception e) {
      living.logger.debug("mCardFightLevelup:" + e);
    }
    Living.openCardPage(this.living, ChuangJiangHu.class, 22);

  }

}
