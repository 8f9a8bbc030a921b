package com.belnelio.bean.http;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An anchor's room card, as the hall lists, search and favourites give it; passed to the live
 * room through the intent.
 */
public class UserInfo implements Serializable {
	private String roomid;
	private String rnumid;
	private String nick_name;
	private String face_url;
	private int mclass;
	private int online;
	private String room_type;
	private ArrayList<String> photos;

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public String getRnumid() {
		return rnumid;
	}

	public void setRnumid(String rnumid) {
		this.rnumid = rnumid;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getFace_url() {
		return face_url;
	}

	public int getMclass() {
		return mclass;
	}

	public void setMclass(int mclass) {
		this.mclass = mclass;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getRoom_type() {
		return room_type;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}
}
