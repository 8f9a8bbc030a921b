package com.belnelio.bean.http;

/**
 * A hall banner: type 0 enters the room named by the anchor fields, type 1 opens url.
 */
public class AdColumnBean {
	private String img;
	private int type;
	private String title;
	private String url;
	private String event_stat;
	private String roomid;
	private String rnumid;
	private String nick_name;
	private String mclass;
	private String room_type;

	public String getImg() {
		return img;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getEvent_stat() {
		return event_stat;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getRnumid() {
		return rnumid;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getMclass() {
		return mclass;
	}

	public String getRoom_type() {
		return room_type;
	}
}
