/*
 * Handles DownloadManager completion broadcasts for downloads queued by AdService, reading the
 * finished row's status by id. A failed download marks its AppDownloadInfo failed, reports the
 * click URL and posts a notification that restarts the download through AdService. A successful
 * one launches an install intent, reports completion, drops the entry from DownloadRegistry, stops
 * AdService once the registry is empty, and posts a notification whose tap sends the local path
 * back to AdService, which installs it. Every exception is swallowed.
 */
package com.qq.e.ads;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

public class DownloadCompletedReceiver extends BroadcastReceiver {

	private static void showNotification(Context c, String title, String path, AppDownloadInfo actInfo) {
		Notification nt;
		String message = title;
		long when = System.currentTimeMillis();
		nt = new Notification(android.R.drawable.stat_sys_download_done, title, when);
		nt.flags = Notification.FLAG_HIGH_PRIORITY;
		nt.defaults |= Notification.DEFAULT_SOUND;
		nt.defaults |= Notification.DEFAULT_VIBRATE;
        com.qq.e.comm.util.GDTLogger.d("in notify:", path);
		Intent intent = new Intent();
		intent.putExtra("durl", path);
		intent.putExtra("pkgname", actInfo.getPackageName());
		intent.setClass(c, AdService.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification here share one
		// PendingIntent, whose extras are replaced by the latest call.
		PendingIntent pi = PendingIntent.getService(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		nt.setLatestEventInfo(c, title, message, pi);
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts under the entry's current notification id, the one AdService assigned when the
		// download started.
		nm.notify(actInfo.getNotificationId(), nt);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			synchronized (this) {
				// Falls back to id 0 when the broadcast carries no id.
				long k = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				com.qq.e.comm.util.GDTLogger.d("download_complete id", String.valueOf(k));
				com.qq.e.comm.util.GDTLogger.d("packagename:", intent.getPackage());
				Query query = new Query();
				query.setFilterById(k);
				DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor cur = downloader.query(query);
				try {
				// An id with no matching row leaves everything unchanged.
				if (cur.moveToFirst()) {
					String furl = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_URI));
					int col = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
					if (col != DownloadManager.STATUS_SUCCESSFUL) {
						AppDownloadInfo actInfo = DownloadRegistry.getByDownloadId(k);
						String clkUrl = actInfo.getClickUrl();
						actInfo.setFailed(true);
						com.qq.e.comm.util.GDTLogger.d("error", "fail to download:" + clkUrl);
						new ReportThread(clkUrl).start();
						// Tapping re-enters AdService with the http download URL, which queues the
						// download again.
						showNotification(context, "下载失败", actInfo.getDownloadUrl(), actInfo);
					} else {
						String path = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						Intent in = com.qq.e.comm.util.IntentUtil.getInstallIntent(path);
						com.qq.e.comm.util.GDTLogger.d("local paths:", path);
						// The package name is the parent directory: for .../gdtmdownload/a.b/a.b
						// the split gives pp[length - 2] = "a.b", matching AdService's layout.
						String[] pp = path.split("/");
						String packageName = "";
						if(pp != null && pp.length >= 2) {
							packageName = pp[pp.length - 2];					
						}
						AppDownloadInfo actInfo = DownloadRegistry.get(packageName);
						if (actInfo == null) {
							// Returning here still closes the cursor through the finally block.
							return;
						}
						com.qq.e.comm.util.GDTLogger.d("downloadfailursl:", furl);
						if (in != null) {
		                   context.startActivity(in);
						}
						String url = actInfo.getDoneReportUrl();
						if(url != null && !"".equals(url)) {
							new ReportThread(url).start();	 
						}
						DownloadRegistry.remove(packageName);
						// The service stays alive while any other download is still registered.
						if(DownloadRegistry.isEmpty()) {
							com.qq.e.comm.util.GDTLogger.d("stop service");
							Intent si = new Intent(context, AdService.class);
							context.stopService(si);
							
						}
						showNotification(context, "点击安装", path, actInfo);
					}
				}
				} finally {
					cur.close();
				}
			}
		} catch (Exception e) {

		}
	}

}
