/*
 * Opens StrengthenMenActivity through Living.openCardPage with code 109, without refreshing the
 * room list first.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.challenge.StrengthenMenActivity;

final class StrengthenListener implements View.OnClickListener {
  final Living living;

  StrengthenListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onClick(View view) {

    Living.openCardPage(this.living, StrengthenMenActivity.class, 109);

  }

}
