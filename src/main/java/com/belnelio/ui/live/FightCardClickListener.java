/*
 * Handles a tap on a team slot according to its fight_flag. "has" opens ProcessMenActivity with
 * type 2, the card id and the slot, and "unAdd" opens it with type 1 and the slot. Any other flag
 * shows a toast with an unlock number. Both activity paths use request code 111.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.R;
import com.belnelio.ui.challenge.ProcessMenActivity;
import com.belnelio.util.CommonUtils;

final class FightCardClickListener implements AdapterView.OnItemClickListener {
  final Living living;

  FightCardClickListener(Living living) {
    this.living = living;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    String sk = living.teamCards.get(position).getFight_flag();
    if (sk.equals("has")) {
      Intent intent = new Intent();
      intent.putExtra("type", 2);
      intent.putExtra("id", living.teamCards.get(position).getId());
      intent.putExtra("place", position);
      intent.setClass(this.living, ProcessMenActivity.class);
      living.startActivityForResult(intent, 111);
    } else if (sk.equals("unAdd")) {
      Intent intent = new Intent();
      intent.putExtra("place", position);
      intent.putExtra("type", 1);
      intent.setClass(this.living, ProcessMenActivity.class);
      living.startActivityForResult(intent, 111);
    } else {
      // Positions 1 to 4 give 3, 9, 16 and 30. Any other position leaves the number empty, so
      // position 0 shows just the two strings joined.
      String sd = "";
      if (position == 1) {
        sd = String.valueOf(3);
      } else if (position == 2) {
        sd = String.valueOf(9);
      } else if (position == 3) {
        sd = String.valueOf(16);
      } else if (position == 4) {
        sd = String.valueOf(30);
      }
      String dialog_message = living.getString(R.string.gongli) + sd + living.getString(R.string.fight_open);
      CommonUtils.showToast(living, dialog_message);

    }

  }

}
