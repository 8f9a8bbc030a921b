/*
 * Reacts to package-added and package-removed broadcasts for the fragment. A change to the helper
 * package marks step one done, then moves to INSTALLPAY, or straight to FINISH when the payment
 * app is already installed. A change to the payment package moves to FINISH. Reaching FINISH
 * deletes the downloaded APK.
 */
package com.belnelio.ui.cost.alipay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

import java.io.File;

final class PackageChangeReceiver extends BroadcastReceiver {

	final InstallHelperFragment fragment;
	
	PackageChangeReceiver(InstallHelperFragment installHelperFragment) {
		fragment = installHelperFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Returns the "package:" URI, so matching uses contains rather than equality.
		String packageName = intent.getDataString();
		fragment.logger.debug("packageName: " + packageName);
		
		if (packageName != null && packageName.contains("com.belnelio.helper")) {
			fragment.updateStep(1);
			if (!CommonUtils.isAlipayInstalled(fragment.getActivity())) {
				fragment.state = InstallState.INSTALLPAY;
				// Binding now lets the INSTALLPAY button call startPay on the connected service.
				fragment.bindPayService();
				fragment.downloadProgressBar.setVisibility(View.GONE);
				fragment.installButton.setVisibility(View.VISIBLE);
				fragment.installButton.setText(R.string.install_helper);
			} else {
				fragment.updateStep(2);
				fragment.state = InstallState.FINISH;
				fragment.downloadProgressBar.setVisibility(View.GONE);
				fragment.installButton.setVisibility(View.VISIBLE);
				fragment.installButton.setText(R.string.install_helper_success);
				try {
					// apkDir plus apkFileName locates the file ApkDownloader saved. A failed
					// delete only returns false and is not reported.
					File apkFile = new File(fragment.apkDir + "/" + fragment.apkFileName);
					apkFile.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(packageName != null && packageName.contains("com.alipay.android.app")){
			fragment.updateStep(2);
			fragment.state = InstallState.FINISH;
			fragment.downloadProgressBar.setVisibility(View.GONE);
			fragment.installButton.setVisibility(View.VISIBLE);
			fragment.installButton.setText(R.string.install_helper_success);
			try {
				File apkFile = new File(fragment.apkDir + "/" + fragment.apkFileName);
				apkFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
