/*
 * Decides what a tap on a stage row's button does. The item comes from the button tag and is
 * matched by reference against the adapter's list to find its position. When its max_limit is 3
 * and its count for the selected tab has reached 3, a confirm/cancel dialog is shown and starting
 * is left to ChuangGuanConfirmListener; every other case starts the stage at once.
 */
package com.belnelio.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.R;
import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.view.CommonDialog;

final class ChuangGuanItemClickListener implements OnClickListener {

	final ChuangGuanAdapter adapter;
	ChuangGuanItemClickListener(ChuangGuanAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chuangGuanButton:
			// Stops before any list or activity access when either is missing.
			if (adapter.list == null || adapter.activity == null) {
				return;
			}
			ChuangGuanInfo info = (ChuangGuanInfo) v.getTag();
			boolean needPay = false;
			for (int i = 0;i < adapter.list.size(); i++) {
				if (info == adapter.list.get(i)) {
					if (info.getMax_limit() == 3) {
						// 只需要检测当前记录完成的次数
						int currentStatus = adapter.taskStates.get(adapter.activity.getSelectedTab()).get(i);
						if (currentStatus >= 3) {
							//弹框付费
							CommonDialog dialog = new CommonDialog(adapter.activity);
							dialog.setTitleText(adapter.activity.getResources().getString(R.string.title_chuangguan_normaltip));
							dialog.setMessage(adapter.activity.getResources().getString(R.string.message_chuangguan_pay));
							dialog.setPositiveButton(adapter.activity.getResources().getString(R.string.exit_app_confirm),
									new ChuangGuanConfirmListener(this, info, dialog));
							dialog.setNegativeButton(adapter.activity.getResources().getString(R.string.exit_app_cancel),
									new ChuangGuanCancelListener(this, dialog));
							dialog.show();
							// Setting this flag keeps the direct start below from running
							// alongside the dialog.
							needPay = true;
						} else {
							//直接进入系统
						}
					} else {
						//直接进入系统
					}
				}
			}
			if (!needPay) {
				//直接进入系统
				adapter.activity.startAdventure(info, 0);
			}
			break;

		default:
			break;
		}
	}

}
