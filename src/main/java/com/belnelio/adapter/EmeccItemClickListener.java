/*
 * Forwards a tap on a label row to the activity's selectEmecc, passing the label captured when
 * that row was bound.
 */
package com.belnelio.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.bean.emecc.LabelInfo;

final class EmeccItemClickListener implements OnClickListener {

	final EmeccSelectAdapter adapter;
	private final LabelInfo item;
	EmeccItemClickListener(EmeccSelectAdapter adapter, LabelInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectEmecc(item);

	}

}
