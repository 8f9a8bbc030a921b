// Stand-in for the GDT ad SDK's internal record of an advertised app download (obfuscated in the
// SDK, named here by its role).
package com.qq.e.ads;

class AppDownloadInfo {
	private String packageName;
	private String downloadUrl;
	private String startReportUrl;
	private String doneReportUrl;
	private String clickUrl;
	private long downloadId;
	private int notificationId;
	private boolean downloaded;
	private boolean failed;

	String getDownloadUrl() {
		return downloadUrl;
	}

	String getPackageName() {
		return packageName;
	}

	String getStartReportUrl() {
		return startReportUrl;
	}

	String getDoneReportUrl() {
		return doneReportUrl;
	}

	String getClickUrl() {
		return clickUrl;
	}

	long getDownloadId() {
		return downloadId;
	}

	void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	int getNotificationId() {
		return notificationId;
	}

	void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	void setFailed(boolean failed) {
		this.failed = failed;
	}
}
