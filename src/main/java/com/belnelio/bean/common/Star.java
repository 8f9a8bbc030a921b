package com.belnelio.bean.common;

/**
 * Fields are set directly. ischoice starts false.
 */
public class Star {
	/** 头像url */
	public String url;
	
	/** 昵称 */
	public String name;
	
	/** 是否选择 */
	public boolean ischoice;
	
	/** 所在服务器 */
	public String server;
}
