/*
 * Applies the select-all checkbox to ProcessMenActivity. Checking sets isChoose on every hero in
 * heroList and swaps the label and background; unchecking clears every flag. When an adapter
 * exists, it is notified and reattached so the rows redraw with the new flags.
 */
package com.belnelio.ui.challenge;

import android.widget.CompoundButton;

import com.belnelio.R;

final class ProcessMenCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ProcessMenActivity owner;
	ProcessMenCheckListener(ProcessMenActivity owner) { this.owner = owner; }
	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isCheck) {
		if (isCheck) {
			for (int i = 0; i < owner.heroList.size(); i++) {
				owner.heroList.get(i).isChoose = true;
			}
			owner.chooseTypeText.setText(R.string.notchoose);
			owner.allChooseBox.setBackgroundResource(R.drawable.checkbox_click);
		} else {
			for (int i = 0; i < owner.heroList.size(); i++) {
				owner.heroList.get(i).isChoose = false;
			}
			owner.chooseTypeText.setText(R.string.allchoose);
			owner.allChooseBox.setBackgroundResource(R.drawable.checkbox_bg);
		}
		if (owner.adapter != null) {
			owner.adapter.notifyDataSetChanged();
			owner.processList.setAdapter(owner.adapter);
		}
	}
}
