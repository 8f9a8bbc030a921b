/*
 * Holds one fan entry with the same eleven fields as RoomFansResponse.RoomFans, but as a top-level
 * Serializable class whose constructor fills every field. Its accessors read or replace fields
 * directly, with no checks.
 */
package com.belnelio.bean.http;

import java.io.Serializable;

public class TodayFans implements Serializable{
	private int uid;
	private String total_cost;
	private String numid;
	private String nickname;
	private int user_c;
	private String user_c_img;
	private String user_title;
	private int vip;
	private String vip3;
	private String appface;
	private int is_invisible;
	/**
	 * Sets each String to the empty string and each int to 0, so a new instance returns "" rather
	 * than null from its text getters. A setter can still store null later, so code reading these
	 * fields after a set cannot rely on non-null values.
	 */
	public TodayFans(){
		this.uid=0;
		this.total_cost="";
		this.numid="";
		this.nickname="";
		this.user_c=0;
		this.user_c_img="";
		this.user_title="";
		this.vip=0;
		this.vip3="";
		this.appface="";
		this.is_invisible=0;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getTotal_cost() {
		return total_cost;
	}
	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}
	public String getNumid() {
		return numid;
	}
	public void setNumid(String numid) {
		this.numid = numid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getUser_c() {
		return user_c;
	}
	public void setUser_c(int user_c) {
		this.user_c = user_c;
	}
	public String getUser_c_img() {
		return user_c_img;
	}
	public void setUser_c_img(String user_c_img) {
		this.user_c_img = user_c_img;
	}
	public String getUser_title() {
		return user_title;
	}
	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public String getVip3() {
		return vip3;
	}
	public void setVip3(String vip3) {
		this.vip3 = vip3;
	}
	public String getAppface() {
		return appface;
	}
	public void setAppface(String appface) {
		this.appface = appface;
	}
	public int getIs_invisible() {
		return is_invisible;
	}
	public void setIs_invisible(int is_invisible) {
		this.is_invisible = is_invisible;
	}
	
}
