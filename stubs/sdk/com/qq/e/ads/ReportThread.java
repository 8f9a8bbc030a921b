// Stand-in for the GDT ad SDK's internal report thread (obfuscated in the SDK, named here by its
// role): it requests the given report URL once and ignores the answer.
package com.qq.e.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class ReportThread extends Thread {
	private final String url;

	ReportThread(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
