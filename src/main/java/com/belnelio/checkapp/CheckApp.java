/*
 * Reports which packages from a given list are installed as non-system apps. run() gathers the
 * package names of every installed app whose system flag is clear. beginCheck() then turns the
 * check list into a comma-separated string of "1"/"0" flags, in list order, and hands it to the
 * context's reportOtherApp. The context must be a HallActivity, because it is cast to one before
 * reporting.
 */
package com.belnelio.checkapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belnelio.ui.hall.HallActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckApp implements Runnable{

	private Context mContext;
	private ArrayList<String> mCheckAppNameList;
	private ArrayList<String> mInstalledPackageNameList = new ArrayList<String>();
	private String mCheckResult = "";
	
	public CheckApp(Context cxt, ArrayList<String> checkList){
		mCheckAppNameList = checkList;
		mContext = cxt;
	}
	@Override
	public void run() {
		getInstalledAppList();
	}
	
	protected void getInstalledAppList() {
		
		if(mCheckAppNameList == null || mCheckAppNameList.size() <= 0){
			return;
		}
		
		Log.d("CheckApp", "get intalled app list");
		PackageManager manager = mContext.getPackageManager();
		if (manager == null) {
			return ;
		}

		List<PackageInfo> pkgInfos = manager.getInstalledPackages(0);

		if (pkgInfos == null) {
			return ;
		}

		// only non-system apps are collected
		for (PackageInfo pkgInfo : pkgInfos) {

			// A clear FLAG_SYSTEM bit makes this expression zero, so only apps without that flag
			// are kept.
			if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				String pkgName = pkgInfo.packageName;
				mInstalledPackageNameList.add(pkgName);
			}
		}
		beginCheck();
	}
	
	protected void beginCheck() {
		// No report is sent when the check list is empty or when no non-system app was found.
		if(mCheckAppNameList == null || mCheckAppNameList.size() <= 0 
				|| mInstalledPackageNameList.size() <= 0){
			return;
		}
		// builds a comma separated list of "1"/"0" flags, one per checked app
		for (int i = 0; i < mCheckAppNameList.size(); i++) {
			String checkApp = mCheckAppNameList.get(i);
			boolean bResult = mInstalledPackageNameList.contains(checkApp);
			String tempResult = "";
			if(bResult){
				tempResult = "1";
			}else{
				tempResult = "0";
			}
			// Example: check list [a, b, c] with only b installed yields "0,1,0"; the last item
			// gets no trailing comma.
			if(i < mCheckAppNameList.size() - 1){
				tempResult += ",";
			}
			mCheckResult += tempResult;
		}
		((HallActivity) mContext).reportOtherApp(mCheckResult);
	}
}
