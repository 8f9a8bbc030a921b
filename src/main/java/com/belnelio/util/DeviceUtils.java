package com.belnelio.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Facts about the device and the installed app: version, ids, network, screen, gif files.
 */
public final class DeviceUtils {

	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The phone's IMEI/MEID.
	 */
	public static String getDeviceId2(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public static String getDeviceUniqueId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * "WIFI", "2G", "3G", "4G", or "" without a connection.
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		default:
			return "3G";
		}
	}

	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Width and height in pixels, e.g. "720*1280".
	 */
	public static String getScreenResolution(Context context) {
		return getScreenWidth(context) + "*" + getScreenHeight(context);
	}

	/**
	 * Full paths of the .gif files in dir, sorted by name; null when dir cannot be listed.
	 */
	public static String[] listSortedGifPaths(String dir) {
		String[] names = new File(dir).list(new FilenameFilter() {
			@Override
			public boolean accept(File parent, String name) {
				return name.endsWith(".gif");
			}
		});
		if (names == null) {
			return null;
		}
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			names[i] = new File(dir, names[i]).getPath();
		}
		return names;
	}
}
