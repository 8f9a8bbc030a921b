/*
 * Click handler that starts SoftwareService for a download and then closes the dialog it was
 * given.
 */
package com.belnelio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belnelio.R;
import com.belnelio.service.SoftwareService;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class DownloadServiceListener implements View.OnClickListener {
	final BaseActivity activity;

	DownloadServiceListener(BaseActivity activity, String url,
			CommonDialog dialog) {
		this.activity = activity;
		this.url = url;
		this.dialog = dialog;
	}

	private final String url;

	private final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(activity, SoftwareService.class);
		// The service receives three extras: the app name read from resources, an empty image URL,
		// and the download URL after CommonUtils.nullIfEmpty has processed it.
		it.putExtra("name", activity.getString(R.string.app_name));
		it.putExtra("imgurl", "");
		it.putExtra("url", CommonUtils.nullIfEmpty(url));
		activity.startService(it);
		dialog.dismiss();
	}
}
