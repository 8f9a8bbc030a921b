package com.belnelio.bean.http;

public class EventBean {
	private String content;
	private String event_time;
	private String face_img;

	public String getContent() {
		return content;
	}

	public String getEvent_time() {
		return event_time;
	}

	public String getFace_img() {
		return face_img;
	}
}
