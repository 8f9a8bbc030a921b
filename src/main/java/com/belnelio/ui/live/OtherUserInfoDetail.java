/*
 * Groups the extra strings and one int that go with a chat entry beyond its main message, in a
 * mutable bean. Every accessor reads or writes one field directly with no checks. Any field left
 * unset reads as null, or 0 for levelUpLevel, so a consumer must handle missing pieces.
 */
package com.belnelio.ui.live;

public class OtherUserInfoDetail {
	private String msgDetail;
	private String msgDriveCarName;
	private String msgEnterRoom;
	private String carUrl;
	private String levelUpGradeStr;
	/**
	 * levelUpLevel is the only numeric field; nothing keeps it consistent with levelUpGradeStr or
	 * msgLevelUpTo, which are set separately.
	 */
	private int levelUpLevel;
	private String msgWelcome;
	private String msgUserName;
	private String msgLevelUpTo;
	
	/**
	 * msgCongratulations and msgTheRest are stored as separate strings, and nothing here joins
	 * them or fixes their order.
	 */
	private String msgCongratulations;//恭喜
	private String msgTheRest;
	
	public String getMsgLevelUpTo() {
		return msgLevelUpTo;
	}
	public void setMsgLevelUpTo(String msgLevelUpTo) {
		this.msgLevelUpTo = msgLevelUpTo;
	}
	public String getMsgCongratulations() {
		return msgCongratulations;
	}
	public void setMsgCongratulations(String msgCongratulations) {
		this.msgCongratulations = msgCongratulations;
	}
	public String getMsgTheRest() {
		return msgTheRest;
	}
	public void setMsgTheRest(String msgTheRest) {
		this.msgTheRest = msgTheRest;
	}
	public String getCarUrl() {
		return carUrl;
	}
	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}
	public String getMsgDetail() {
		return msgDetail;
	}
	public void setMsgDetail(String msgDetail) {
		this.msgDetail = msgDetail;
	}
	
	public int getLevelUpLevel() {
		return levelUpLevel;
	}
	public void setLevelUpLevel(int levelUpLevel) {
		this.levelUpLevel = levelUpLevel;
	}
	public String getLevelUpGradeStr() {
		return levelUpGradeStr;
	}
	public void setLevelUpGradeStr(String levelUpGradeStr) {
		this.levelUpGradeStr = levelUpGradeStr;
	}
	public String getMsgWelcome() {
		return msgWelcome;
	}
	public void setMsgWelcome(String msgWelcome) {
		this.msgWelcome = msgWelcome;
	}
	public String getMsgUserName() {
		return msgUserName;
	}
	public void setMsgUserName(String msgUserName) {
		this.msgUserName = msgUserName;
	}
	public String getMsgDriveCarName() {
		return msgDriveCarName;
	}
	public void setMsgDriveCarName(String msgDriveCarName) {
		this.msgDriveCarName = msgDriveCarName;
	}
	public String getMsgEnterRoom() {
		return msgEnterRoom;
	}
	public void setMsgEnterRoom(String msgEnterRoom) {
		this.msgEnterRoom = msgEnterRoom;
	}

	
}
