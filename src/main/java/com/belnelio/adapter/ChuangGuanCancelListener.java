/*
 * Dismisses the payment dialog when its negative button is tapped, without starting any stage.
 */
package com.belnelio.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.view.CommonDialog;

final class ChuangGuanCancelListener implements OnClickListener {

	final ChuangGuanItemClickListener parent;
	private final CommonDialog dialog;
	ChuangGuanCancelListener(ChuangGuanItemClickListener parent, CommonDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
