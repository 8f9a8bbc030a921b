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

	private static void showNotification(Context c, String title, String path, j actInfo) {
		Notification nt;
		String message = title;
		long when = System.currentTimeMillis();
		nt = new Notification(android.R.drawable.stat_sys_download_done, title, when);
		nt.flags = Notification.FLAG_HIGH_PRIORITY;
		nt.defaults |= Notification.DEFAULT_SOUND;
		nt.defaults |= Notification.DEFAULT_VIBRATE;
        com.qq.e.a.d.a("in notify:", path);
		Intent intent = new Intent();
		intent.putExtra("durl", path);
		intent.putExtra("pkgname", actInfo.b());
		intent.setClass(c, AdService.class);
		PendingIntent pi = PendingIntent.getService(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		nt.setLatestEventInfo(c, title, message, pi);
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(actInfo.i(), nt);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			synchronized (this) {
				long k = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
				com.qq.e.a.d.a("download_complete id", String.valueOf(k));
				com.qq.e.a.d.a("packagename:", intent.getPackage());
				Query query = new Query();
				query.setFilterById(k);
				DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				Cursor cur = downloader.query(query);
				if (cur.moveToFirst()) {
					String furl = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_URI));
					int col = cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
					if (col != DownloadManager.STATUS_SUCCESSFUL) {
						j actInfo = i.a(k);
						String clkUrl = actInfo.e();
						actInfo.b(true);
						com.qq.e.a.d.a("error", "fail to download:" + clkUrl);
						new x(clkUrl).start();
						showNotification(context, "下载失败", actInfo.a(), actInfo);
					} else {
						String path = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
						Intent in = com.qq.e.a.e.c(path);
						com.qq.e.a.d.a("local paths:", path);
						String[] pp = path.split("/");
						String packageName = "";
						if(pp != null && pp.length >= 2) {
							packageName = pp[pp.length - 2];					
						}
						j actInfo = i.a(packageName);
						if (actInfo == null) {
							return;
						}
						com.qq.e.a.d.a("downloadfailursl:", furl);
						if (in != null) {
		                   context.startActivity(in);
						}
						String url = actInfo.d();
						if(url != null && !"".equals(url)) {
							new x(url).start();	 
						}
						i.b(packageName);
						if(i.a()) {
							com.qq.e.a.d.b("stop service");
							Intent si = new Intent(context, AdService.class);
							context.stopService(si);
							
						}
						showNotification(context, "点击安装", path, actInfo);
					}
				}
			}
		} catch (Exception e) {

		}
	}

}
