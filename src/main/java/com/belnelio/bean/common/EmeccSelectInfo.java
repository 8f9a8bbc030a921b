package com.belnelio.bean.common;

/**
 * An anchor of the room offered as a receiver.
 */
public class EmeccSelectInfo {
	private String name;
	private String roomid;
	private String uid;
	private boolean curSelected;

	public void setName(String name) {
		this.name = name;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCurSelected(boolean curSelected) {
		this.curSelected = curSelected;
	}
}
