/*
 * Carries one HTTP response payload on top of HttpBaseResponse: two UserInfo lists, an
 * AdvertisementInfo, a list of AdColumnBean, a list of strings and a backuserinfo string. It holds
 * state only. Each setter replaces a field, and each getter returns that same reference without
 * copying or checking it.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

/**
 * 主播列表,http请求返回的数据，即http请求的返回值类型
 *
 */
public class EmceeListResponse extends HttpBaseResponse {
	
	
	/**
	 * Like every object field here, this is null until set, so reading it before then gives null.
	 */
	private ArrayList<UserInfo> hot_master_list;
	private ArrayList<UserInfo> data;
	private AdvertisementInfo advertisement_info;
	private ArrayList<AdColumnBean> ad_column;
	private ArrayList<String> other_app;
	private String backuserinfo;
	
	public ArrayList<UserInfo> getHot_master_list() {
		return hot_master_list;
	}
	public void setHot_master_list(ArrayList<UserInfo> hot_master_list) {
		this.hot_master_list = hot_master_list;
	}
	public String getBackuserinfo() {
		return backuserinfo;
	}
	public void setBackuserinfo(String backuserinfo) {
		this.backuserinfo = backuserinfo;
	}
	
	public ArrayList<AdColumnBean> getAd_column() {
		return ad_column;
	}
	public void setAd_column(ArrayList<AdColumnBean> ad_column) {
		this.ad_column = ad_column;
	}
	public ArrayList<UserInfo> getData() {
		return data;
	}
	public void setData(ArrayList<UserInfo> data) {
		this.data = data;
	}
	public AdvertisementInfo getAdvertisement_info() {
		return advertisement_info;
	}
	public void setAdvertisement_info(AdvertisementInfo advertisement_info) {
		this.advertisement_info = advertisement_info;
	}
	public ArrayList<String> getOther_app() {
		return other_app;
	}
	public void setOther_app(ArrayList<String> other_app) {
		this.other_app = other_app;
	}
	
	
}
