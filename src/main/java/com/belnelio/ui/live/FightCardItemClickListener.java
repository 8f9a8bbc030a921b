/*
 * Handles taps on fight card slots according to the slot's fight flag. "has" opens
 * ProcessMenActivity with type 2, the card id and the position, "unAdd" opens it with type 1 and
 * the position, and any other flag shows a toast. Both launches use request code 111.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.R;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.ui.challenge.ProcessMenActivity;
import com.belnelio.util.CommonUtils;

final class FightCardItemClickListener implements AdapterView.OnItemClickListener {
	final LivingOld outer;

	FightCardItemClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		// The entry's fight flag must be non-null, because equals is called on it.
		String flag = ((CardUserInfoResponse.FightCardInfo.SingleCardInfo) outer.fightCardInfos
				.get(position)).getFight_flag();

		if (flag.equals("has")) {
			Intent intent = new Intent();
			intent.putExtra("type", 2);
			intent.putExtra("id",
					((CardUserInfoResponse.FightCardInfo.SingleCardInfo) outer.fightCardInfos
							.get(position)).getId());
			intent.putExtra("place", position);
			intent.setClass(outer, ProcessMenActivity.class);
			outer.startActivityForResult(intent, 111);
		} else if (flag.equals("unAdd")) {
			Intent intent = new Intent();

			intent.putExtra("place", position);
			intent.putExtra("type", 1);
			intent.setClass(outer, ProcessMenActivity.class);
			outer.startActivityForResult(intent, 111);
		} else {
			// Positions 1 to 4 insert 3, 9, 16 or 30 between the two strings; for example,
			// position 2 gives gongli + "9" + fight_open, and any other position inserts nothing.
			String str = "";
			if (position == 1) {
				str = String.valueOf(3);
			} else if (position == 2) {
				str = String.valueOf(9);
			} else if (position == 3) {
				str = String.valueOf(16);
			} else if (position == 4) {
				str = String.valueOf(30);
			}
			str = outer.getString(R.string.gongli) + str
					+ outer.getString(R.string.fight_open);

			CommonUtils.showToast(outer, str);
		}
	}
}
