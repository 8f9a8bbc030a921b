/*
 * Starts app downloads for ad entries. Each start carries a durl and a pkgname extra: a durl
 * without an http or https scheme is taken as a local file and handed straight to an install
 * intent, otherwise the AppDownloadInfo registered under pkgname is queued with DownloadManager
 * into Downloads/gdtmdownload/<pkgname>/. One DownloadCompletedReceiver is registered lazily on
 * the application context and shared by all downloads until onDestroy unregisters it. An exception
 * during a start marks the entry failed instead of propagating.
 */
package com.qq.e.ads;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

public class AdService extends Service {
	private DownloadCompletedReceiver receiver = null;
	/**
	 * Shared by all instances; nextId returns 1 on its first call and one more on each call after.
	 */
	private static int idCounter = 0;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized (this) {
			if (receiver != null) {
				getApplicationContext().unregisterReceiver(receiver);
			}
			receiver = null;
		}
	}

	private synchronized int nextId() {
		++idCounter;
		return idCounter;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		Intent monitorIntent = null;
		AppDownloadInfo actInfo = null;
		try {
			com.qq.e.comm.util.GDTLogger.d("start service", "a new service:" + startId);
			String pkgname = intent.getStringExtra("pkgname");
			String durl = intent.getStringExtra("durl");
			// A null durl skips this branch and falls back to the entry's own download URL below.
			if (durl != null && (!durl.startsWith("http://") && !durl.startsWith("https://"))) {
				monitorIntent = com.qq.e.comm.util.IntentUtil.getInstallIntent(durl);
				getApplicationContext().startActivity(monitorIntent);
				return;
			}
			
			actInfo = DownloadRegistry.get(pkgname);
			if (actInfo == null) {
				// Requests for a package with no registry entry are dropped silently.
				return;
			}
			
			if (durl == null) {
				durl = actInfo.getDownloadUrl();
			}
			// Clears both flags so a retried download starts from a clean state.
			actInfo.setDownloaded(false);
			actInfo.setFailed(false);
			com.qq.e.comm.util.GDTLogger.d("durl:", durl);
			String title = ( pkgname != null ? pkgname : "download.apk" );
			com.qq.e.comm.util.GDTLogger.d("title", title);			
			String dp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
			com.qq.e.comm.util.GDTLogger.d("dp:", dp);
			dp = dp + "/gdtmdownload";
			File df = new File(dp);
			if (!df.exists()) {
				df.mkdir();
			}

			// DownloadCompletedReceiver recovers the package name from this directory segment, so
			// the path layout must stay <pkgname>/<title>.
			File df2 = new File(dp + "/" + pkgname);
			if (!df2.exists()) {
				df2.mkdir();
			}
			
			DownloadManager dm = (DownloadManager)getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);  
            Uri resource = Uri.parse(durl); 
            Long id = 0L;
            Request request = new Request(resource);
            request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);  
            request.setAllowedOverRoaming(true);  
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/gdtmdownload/" + pkgname + "/" + title);  
            request.setTitle(title);  
            // The returned id lets DownloadCompletedReceiver find this entry with getByDownloadId
            // when the download fails.
            id = dm.enqueue(request);
			actInfo.setDownloadId(id);			
			
			synchronized (this) {
				if(receiver == null) {
					receiver = new DownloadCompletedReceiver();
					IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
					getApplicationContext().registerReceiver(receiver, filter);
				}
			}	
			
			NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(
					Context.NOTIFICATION_SERVICE);

			// Reads the old notification id first, cancels that notification, then gives the entry
			// a fresh id for the completion notification.
			int notificationId = actInfo.getNotificationId();
			String url = actInfo.getStartReportUrl();
			new ReportThread(url).start();
			
			nm.cancel(notificationId);
			int ai = nextId();
			actInfo.setNotificationId(ai);			
		} catch (Exception e) {
			com.qq.e.comm.util.GDTLogger.d("start service", "download start failed:" + e);
			if (actInfo != null) {
				actInfo.setFailed(true);
			}
		}
	}
}
