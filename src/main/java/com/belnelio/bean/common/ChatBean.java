/*
 * Plain holder for a chat message's content, remark and room id.
 */
package com.belnelio.bean.common;

public class ChatBean {
	public String content;
	public String remark;
	public String roomid;
}
