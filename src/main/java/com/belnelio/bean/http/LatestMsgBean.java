package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * One of the room's latest chat lines: sender (from, fuid, from_c), receiver (to, tuid, to_c)
 * and text.
 */
public class LatestMsgBean implements Serializable {
	private String from;
	private String from_c;
	private String fuid;
	private String to;
	private String to_c;
	private String tuid;
	private String msg;

	public String getFrom() {
		return from;
	}

	public String getFrom_c() {
		return from_c;
	}

	public String getFuid() {
		return fuid;
	}

	public String getTo() {
		return to;
	}

	public String getTo_c() {
		return to_c;
	}

	public String getTuid() {
		return tuid;
	}

	public String getMsg() {
		return msg;
	}
}
