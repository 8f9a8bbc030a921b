/*
 * Handles the payment dialog's positive button: it calls startAdventure on the activity reached
 * through the parent listener's adapter, with the captured item and 0, then closes the dialog.
 */
package com.belnelio.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.view.CommonDialog;

final class ChuangGuanConfirmListener implements OnClickListener {

	final ChuangGuanItemClickListener parent;
	private final ChuangGuanInfo info;
	private final CommonDialog dialog;
	ChuangGuanConfirmListener(ChuangGuanItemClickListener parent,
			ChuangGuanInfo info, CommonDialog dialog) {
		this.parent = parent;
		this.info = info;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		//付费进入
		parent.adapter.activity.startAdventure(info, 0);
		dialog.dismiss();
	}

}
