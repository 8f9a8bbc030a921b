/*
 * Runs as a task that checks which of the given package names are installed as non-system apps and
 * passes the answer to HallActivity. run collects every installed package whose application is not
 * flagged as a system app. It then builds a comma-separated string with 1 or 0 for each requested
 * name, in order, and calls reportOtherApp with it. The context passed in must be a HallActivity.
 * Nothing is reported when the name list is null or empty or no packages are returned.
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

public final class InstalledAppChecker implements Runnable {

    private ArrayList<String> packageNames;
    private ArrayList<String> installedNames;
    
    private String resultFlags;
    
    private Context context;

    public InstalledAppChecker(Context context, ArrayList<String> packageNames) {
        this.installedNames = new ArrayList<String>();
        this.resultFlags = "";
        this.packageNames = packageNames;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = 0;    
        if ((packageNames != null) && (packageNames.size() > 0)) {
            Log.d("CheckApp", "get intalled app list");
            // 获取安装的应用
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                List<PackageInfo> packages = manager.getInstalledPackages(0);
                if (packages == null)
                    return;
                for (PackageInfo pkg : packages) {
                    // 是否是系统自带应用，1为系统应用
                    if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        String name = pkg.packageName;
                        installedNames.add(name);
                    }
                }
                
                if ((packageNames != null) && (packageNames.size() > 0)) {
                    // When no non-system packages are found, nothing is reported.
                    if (installedNames.size() > 0) {
                        for (i = 0; i < packageNames.size(); ++i) {
                            String s = packageNames.get(i);
                            // For requested names a, b and c with only b installed, the result is
                            // "0,1,0"; no comma follows the last flag.
                            String result = installedNames.contains(s) ? "1" : "0";
                            if (i < packageNames.size() -1) {
                                result += ",";
                            }
                            resultFlags += result;
                        }
                        ((HallActivity) context).reportOtherApp(resultFlags);
                    }
                }
            }
        }
    }
}
