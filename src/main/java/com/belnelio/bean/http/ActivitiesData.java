package com.belnelio.bean.http;

public class ActivitiesData {
	private String title;
	private String img;
	private String url;
	private String end_time;
	private String event_stat;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getEvent_stat() {
		return event_stat;
	}
}
