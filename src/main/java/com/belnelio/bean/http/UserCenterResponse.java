/*
 * Holds a user-center reply: the inherited base response plus one data payload made of paging
 * fields, a single user profile and a list of event entries. Every value is set and read through a
 * plain accessor that stores or returns it as given, with no checks or conversion. As a result
 * every reference field reads null and every int field reads 0 until its setter is called. Both
 * inner types are static nested classes, so they can be created and filled on their own before
 * being attached to a response.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class UserCenterResponse extends HttpBaseResponse {

	/**
	 * Stays null until setData is called, and getData returns it unchanged, so callers must handle
	 * a missing payload themselves.
	 */
	private UserCenter data;

	public UserCenter getData() {
		return data;
	}

	public void setData(UserCenter data) {
		this.data = data;
	}

	/**
	 * Static nested, so an instance holds no reference to an enclosing UserCenterResponse and can
	 * be built with new UserCenter() alone.
	 */
	public static class UserCenter {
		private String page;
		/**
		 * ismore is an int and reads 0 when never set, while page and count are Strings that read
		 * null; any arithmetic on page or count needs parsing first.
		 */
		private int ismore;
		private String count;
		private UserCenterInfo userinfo;
		/**
		 * Held by reference: setUser_event keeps the caller's list and getUser_event returns that
		 * same list, so changes made through either side are shared.
		 */
		private ArrayList<UserCenterEvent> user_event;

		public String getPage() {
			return page;
		}

		public void setPage(String page) {
			this.page = page;
		}

		public int getIsmore() {
			return ismore;
		}

		public void setIsmore(int ismore) {
			this.ismore = ismore;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public UserCenterInfo getUserinfo() {
			return userinfo;
		}

		public void setUserinfo(UserCenterInfo userinfo) {
			this.userinfo = userinfo;
		}

		public ArrayList<UserCenterEvent> getUser_event() {
			return user_event;
		}

		public void setUser_event(ArrayList<UserCenterEvent> user_event) {
			this.user_event = user_event;
		}

		/**
		 * One profile record; int fields such as level, is_master and the vip flags default to 0
		 * and String fields to null when never set.
		 */
		public static class UserCenterInfo {
			private String sex;
			private int level;
			private String appface;
			private String numid;
			private String nickname;
			/**
			 * The master_ group and the user_ group each keep an int beside two Strings; nothing
			 * here links them, so setting one leaves the other two as they were.
			 */
			private String master_cn;
			private int master_c;
			private String master_c_img;
			private String user_cn;
			private int user_c;
			private String user_c_img;
			private String coin;
			private String sun;
			/**
			 * vip1 to vip3 are parallel slots, each with an int, an image, an _android image and a
			 * time String; only the digit in each name ties a field to its slot.
			 */
			private int vip1;
			private int vip2;
			private int vip3;
			private String vip1_img;
			private String vip2_img;
			private String vip3_img;
			/**
			 * Times are kept as plain Strings with no parsing, so their format is whatever the
			 * setter received.
			 */
			private String vip1_time;
			private String vip2_time;
			private String vip3_time;
			private String vip1_img_android;
			private String vip2_img_android;
			private String vip3_img_android;
			private int is_master;
			/**
			 * uid is a String here, while UserCenterEvent and UserInfoBean keep uid as an int, so
			 * comparing them needs a conversion.
			 */
			private String uid;

			public int getIs_master() {
				return is_master;
			}

			public void setIs_master(int is_master) {
				this.is_master = is_master;
			}

			public String getSex() {
				return sex;
			}

			public void setSex(String sex) {
				this.sex = sex;
			}

			public int getLevel() {
				return level;
			}

			public void setLevel(int level) {
				this.level = level;
			}

			public String getAppface() {
				return appface;
			}

			public void setAppface(String appface) {
				this.appface = appface;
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

			public String getMaster_cn() {
				return master_cn;
			}

			public void setMaster_cn(String master_cn) {
				this.master_cn = master_cn;
			}

			public int getMaster_c() {
				return master_c;
			}

			public void setMaster_c(int master_c) {
				this.master_c = master_c;
			}

			public String getMaster_c_img() {
				return master_c_img;
			}

			public void setMaster_c_img(String master_c_img) {
				this.master_c_img = master_c_img;
			}

			public String getUser_cn() {
				return user_cn;
			}

			public void setUser_cn(String user_cn) {
				this.user_cn = user_cn;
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

			public String getCoin() {
				return coin;
			}

			public void setCoin(String coin) {
				this.coin = coin;
			}

			public int getVip1() {
				return vip1;
			}

			public void setVip1(int vip1) {
				this.vip1 = vip1;
			}

			public int getVip2() {
				return vip2;
			}

			public void setVip2(int vip2) {
				this.vip2 = vip2;
			}

			public int getVip3() {
				return vip3;
			}

			public void setVip3(int vip3) {
				this.vip3 = vip3;
			}

			public String getVip1_img() {
				return vip1_img;
			}

			public void setVip1_img(String vip1_img) {
				this.vip1_img = vip1_img;
			}

			public String getVip2_img() {
				return vip2_img;
			}

			public void setVip2_img(String vip2_img) {
				this.vip2_img = vip2_img;
			}

			public String getVip3_img() {
				return vip3_img;
			}

			public void setVip3_img(String vip3_img) {
				this.vip3_img = vip3_img;
			}

			public String getVip1_time() {
				return vip1_time;
			}

			public void setVip1_time(String vip1_time) {
				this.vip1_time = vip1_time;
			}

			public String getVip2_time() {
				return vip2_time;
			}

			public void setVip2_time(String vip2_time) {
				this.vip2_time = vip2_time;
			}

			public String getVip3_time() {
				return vip3_time;
			}

			public void setVip3_time(String vip3_time) {
				this.vip3_time = vip3_time;
			}

			public String getVip1_img_android() {
				return vip1_img_android;
			}

			public void setVip1_img_android(String vip1_img_android) {
				this.vip1_img_android = vip1_img_android;
			}

			public String getVip2_img_android() {
				return vip2_img_android;
			}

			public void setVip2_img_android(String vip2_img_android) {
				this.vip2_img_android = vip2_img_android;
			}

			public String getVip3_img_android() {
				return vip3_img_android;
			}

			public void setVip3_img_android(String vip3_img_android) {
				this.vip3_img_android = vip3_img_android;
			}

			public String getUid() {
				return uid;
			}

			public void setUid(String uid) {
				this.uid = uid;
			}

			public String getSun() {
				return sun;
			}

			public void setSun(String sun) {
				this.sun = sun;
			}

		}

		/**
		 * One entry of user_event; it is tied to a profile only through the uid values it carries,
		 * not by any reference.
		 */
		public static class UserCenterEvent {
			private String id;  //事件日志id
			private int uid;
			/**
			 * receive_uid is a String beside the int uid, so matching sender against receiver
			 * means converting one of them.
			 */
			private String receive_uid;
			private String content;
			private String type;
			/**
			 * add_time is a String, so sorting events by it depends on its text format, which this
			 * class does not fix.
			 */
			private String add_time;
			private String master_img;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public int getUid() {
				return uid;
			}

			public void setUid(int uid) {
				this.uid = uid;
			}

			public String getReceive_uid() {
				return receive_uid;
			}

			public void setReceive_uid(String receive_uid) {
				this.receive_uid = receive_uid;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getAdd_time() {
				return add_time;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public String getMaster_img() {
				return master_img;
			}

			/**
			 * Like every setter in this file, stores the value as given, including null.
			 */
			public void setMaster_img(String master_img) {
				this.master_img = master_img;
			}

		}
	}
}
