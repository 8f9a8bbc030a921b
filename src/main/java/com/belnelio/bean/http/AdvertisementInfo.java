package com.belnelio.bean.http;

public class AdvertisementInfo {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
