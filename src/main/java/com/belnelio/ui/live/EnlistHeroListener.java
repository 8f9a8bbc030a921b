/*
 * Refreshes the room list, then opens the EnlistHero page via Living.openCardPage with code 0; a
 * refresh exception is not caught here.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.EnlistHero;

final class EnlistHeroListener implements View.OnClickListener {
  final Living living;

  EnlistHeroListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    living.refreshRoomList();
    Living.openCardPage(this.living, EnlistHero.class, 0);

  }

}
