/*
 * Downloads the file named by the start intent's url extra and tracks it in an ongoing
 * notification with id 1234. onStart builds the notification with the download layout, creates a
 * DownloadHandler on the calling thread's looper, queues an initial 0% update and starts
 * DownloadThread. That thread and the handler then read and write this class's package-private
 * fields directly.
 */
package com.belnelio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.belnelio.R;
import com.belnelio.ui.hall.HallActivity;

import java.io.File;

public class SoftwareService extends Service {

    RemoteViews notificationView;
    NotificationManager notificationManager;
    Notification notification;
    DownloadHandler downloadHandler;

    File apkFile = null;

    String softwareName;
    Bitmap logo;
    /**
     * Checked by DownloadThread on every chunk; when true, the copy stops and the partial file is
     * deleted.
     */
    boolean cancelled = false;

    /**
     * Last reported percentage, written by DownloadThread and drawn by DownloadHandler.
     */
    int progress = 0;
    int notificationId = 1234;
    Bitmap placeholderIcon = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Intents without a url are ignored, including the null intent of a restarted service.
        if (intent == null || intent.getStringExtra("url") == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        softwareName = intent.getStringExtra("name");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.tickerText = "";
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notificationView = new RemoteViews(getPackageName(), R.layout.download);
        notification.contentView = notificationView;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HallActivity.class), 0);
        notification.setLatestEventInfo(this, "", "", contentIntent);
        notificationManager.notify(notificationId, notification);
        downloadHandler = new DownloadHandler(SoftwareService.this, Looper.myLooper(), SoftwareService.this);
        Message msg3 = downloadHandler.obtainMessage(3, Integer.valueOf(0));
        downloadHandler.sendMessage(msg3);
        // The logo is decoded after the first update is queued, but that message runs only after
        // onStart returns on the same looper, so it already sees the logo.
        logo = BitmapFactory.decodeResource(getResources(), R.drawable.kxicon06);
        new DownloadThread(SoftwareService.this, url).start();
    }

}
