/*
 * Holds one chat entry as a mutable bean: sender and receiver names, the message text, two int
 * codes and nested detail objects. Setters store the given reference without copying or checking,
 * so later changes to a passed detail object show through the getters.
 */
package com.belnelio.ui.live;

public class ChatUserInfo {
	/**
	 * msgFlag and chatKind take any int with no range check; an unset one reads as 0.
	 */
	private int msgFlag;
	/**
	 * Both ends use the same detail type, and either may stay null until set.
	 */
	private ChatUserInfoDetail userinfofrom;
	private ChatUserInfoDetail userinfoto;
	private int chatKind;
	private String nameFrom;
	private String nameTo;
	private String msg;
	private OtherUserInfoDetail otherInfo;
	
	public OtherUserInfoDetail getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(OtherUserInfoDetail otherInfo) {
		this.otherInfo = otherInfo;
	}
	public int getMsgFlag() {
		return msgFlag;
	}
	public void setMsgFlag(int msgFlag) {
		this.msgFlag = msgFlag;
	}
	public ChatUserInfoDetail getUserinfofrom() {
		return userinfofrom;
	}
	public void setUserinfofrom(ChatUserInfoDetail userinfofrom) {
		this.userinfofrom = userinfofrom;
	}
	public ChatUserInfoDetail getUserinfoto() {
		return userinfoto;
	}
	public void setUserinfoto(ChatUserInfoDetail userinfoto) {
		this.userinfoto = userinfoto;
	}
	public int getChatKind() {
		return chatKind;
	}
	public void setChatKind(int chatKind) {
		this.chatKind = chatKind;
	}
	public String getNameFrom() {
		return nameFrom;
	}
	public void setNameFrom(String nameFrom) {
		this.nameFrom = nameFrom;
	}
	public String getNameTo() {
		return nameTo;
	}
	public void setNameTo(String nameTo) {
		this.nameTo = nameTo;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}	
	
}
