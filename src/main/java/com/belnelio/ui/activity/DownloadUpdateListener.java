/*
 * Click handler on the update dialog. With external storage mounted, it shows the upgrade progress
 * and has the activity download the update URL. Otherwise it toasts a storage hint. The dialog
 * closes in both cases.
 */
package com.belnelio.ui.activity;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.http.UpdateResponse.Update;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class DownloadUpdateListener implements View.OnClickListener {

	final BaseActivity activity;

	DownloadUpdateListener(BaseActivity activity, Update update,
			CommonDialog dialog) {
		this.activity = activity;
		this.update = update;
		this.dialog = dialog;
	}

	private final Update update;

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		if (CommonUtils.isExternalStorageMounted()) {
			// The progress view is shown before downloadApk starts, so it is ready for progress
			// reports.
			activity.showUpgradeProgress();
			activity.downloadApk(CommonUtils.nullIfEmpty(update.getUpdateUrl()));
		} else {
			CommonUtils.showToast(activity.getApplicationContext(),
					activity.getString(R.string.sdtips));
		}
		dialog.dismiss();
	}
}
