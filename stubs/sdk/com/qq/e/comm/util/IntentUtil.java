// Stand-in for the GDT ad SDK's internal intent helper (obfuscated in the SDK as com.qq.e.a.*, named here by its role).
package com.qq.e.comm.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
	/** The intent that installs the downloaded package at the given local URI. */
	public static Intent getInstallIntent(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
