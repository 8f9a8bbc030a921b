/*
 * Runs download progress messages on the main thread: it updates upgradeDialog, resets
 * downloadProgress when a download ends, and either installs the downloaded file or toasts a
 * failure. upgradeDialog must already be showing through showUpgradeProgress before any message
 * arrives.
 */
package com.belnelio.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

import java.io.File;

final class UpdateHandler extends Handler {
	final BaseActivity activity;

	UpdateHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 123:
			// Takes the value from the shared downloadProgress field, not from the message.
			activity.upgradeDialog.setProgress(activity.downloadProgress);
			break;
		case 124:
			activity.upgradeDialog.dismiss();
			activity.downloadProgress = 0;
			// msg.obj must carry the downloaded APK as a File.
			CommonUtils.installApk((File) msg.obj, activity);
			// Kills this app's own process right after the installer is started.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case 125:
			// the download failed: the progress closes and the user is told
			activity.upgradeDialog.dismiss();
			activity.downloadProgress = 0;
			CommonUtils.showToast(activity, activity.getString(R.string.download_fail));
			break;
		default:
			break;
		}
	}
}
