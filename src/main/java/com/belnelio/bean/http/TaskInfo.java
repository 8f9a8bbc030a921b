package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * A reward task: status 0 is open, 1 done; type tells what finishes it.
 */
public class TaskInfo implements Serializable {
	private String title;
	private String content;
	private String img;
	private String url;
	private String type;
	private int status;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}
}
