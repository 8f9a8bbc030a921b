/*
 * Models a reply that lists a room's fans. data is a list of RoomFans entries, each a flat record
 * of one user's uid, numid, nickname, cost total, badge values, VIP values, appface and
 * is_invisible. TodayFans declares the same eleven fields, but RoomFans sets no defaults, so its
 * Strings start as null and its ints as 0.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class RoomFansResponse extends HttpBaseResponse{
	private ArrayList<RoomFans> data;

	public ArrayList<RoomFans> getData() {
		return data;
	}

	public void setData(ArrayList<RoomFans> data) {
		this.data = data;
	}

	/**
	 * This inner class is non-static and does not declare Serializable, unlike TodayFans. Building
	 * one outside the enclosing class needs a RoomFansResponse instance.
	 */
	public class RoomFans{
		private int uid;
		private String total_cost;
		private String numid;
		private String nickname;
		private int user_c;
		private String user_c_img;
		private String user_title;
		private int vip;
		/**
		 * Here vip3 is a String while vip is an int, so the two are read with different types.
		 */
		private String vip3;
		private String appface;
		private int is_invisible;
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

}
