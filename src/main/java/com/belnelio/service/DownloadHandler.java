/*
 * Applies DownloadThread's messages to SoftwareService's notification on the looper it was built
 * with. what 3 redraws the progress bar and percentage, 2 removes the notification and installs
 * the downloaded file, 4 removes it and shows the failure text, and 0 shows a toast.
 */
package com.belnelio.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

import java.io.File;

final class DownloadHandler extends Handler {

    private Context context;

    final SoftwareService service;

    public DownloadHandler(SoftwareService service, Looper looper, Context context) {
        super(looper);
        this.service = service;
        this.context = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            CommonUtils.showToast(context, msg.obj.toString());
            break;
        case 2:
            // Progress is reset so a later download starts from zero.
            service.progress = 0;
            service.notificationManager.cancel(service.notificationId);
            File apkFile = (File) msg.obj;
            CommonUtils.installApk(apkFile, context);
            break;
        case 3:
            // Reads service.progress, not msg.obj: DownloadThread sets progress before sending,
            // and the first message from SoftwareService finds it at 0.
            service.notificationView.setProgressBar(R.id.pbDownload, 100, service.progress, false);
            if (service.logo != null) {
                service.notificationView.setImageViewBitmap(R.id.ivLogo, service.logo);
            } else {
                service.notificationView.setImageViewResource(R.id.ivLogo, R.drawable.kxicon06);
            }
            service.notificationView.setTextViewText(R.id.softname, service.softwareName);
            service.notificationView.setTextViewText(R.id.tvProcess, "已下载" + service.progress + "%");
            // contentView is reassigned on every update so the custom layout is the one posted.
            service.notification.contentView = service.notificationView;
            service.notificationManager.notify(service.notificationId, service.notification);
            break;
        case 4:
            service.progress = 0;
            service.notificationManager.cancel(service.notificationId);
            CommonUtils.showToast(context, msg.obj.toString());
            break;
        }
    }

}
