/*
 * Reacts to connectivity broadcasts: when the active network is available and reports type MOBILE,
 * it vibrates and shows a non-cancelable warning that live audio is using mobile data. The
 * application's debugFlag gates this and is set to true before the dialog shows, so the warning
 * appears once while that flag stays set. The dialog is kept in a field so that ExitClickListener
 * can dismiss it.
 */
package com.belnelio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;
import com.belnelio.view.CommonDialog;

public class NetworkSwitchReceiver extends BroadcastReceiver {
    private Logger logger = Logger.getInstance();
    private NetworkInfo activeNetwork = null;
    /**
     * Read by ExitClickListener; replaced each time a new warning is built.
     */
    CommonDialog warningDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            logger.debug("网络状态已经改变");
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable()) {
                String name = activeNetwork.getTypeName();
                logger.debug("当前网络名称：" + name);
                if ("MOBILE".equalsIgnoreCase(name) && !BelneLioApplication.getInstance().debugFlag) {
                    CommonUtils.vibrate2(context);
                    BelneLioApplication.getInstance().debugFlag = true;
                    warningDialog = new CommonDialog(context);
                    warningDialog.setTitleRes(R.string.warmtips);
                    warningDialog.setMessage("当前正在使用2G/3G流量收听直播间声音");
                    warningDialog.setPositiveButtonRes(R.string.exit_app_confirm, new ExitClickListener(this));
                    warningDialog.setCancelable(false);
                    // The system-alert window type lets the dialog appear from a receiver context
                    // that has no activity window.
                    warningDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    warningDialog.show();

                }
            } else {
                logger.debug("没有可用网络");
            }
        }
    }

}
