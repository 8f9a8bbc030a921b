/*
 * Holds a list of ExpenseRank rows. Each row is a flat record of strings and int values, with
 * image strings stored beside some of the ints. Setters assign and getters return the field, and
 * nothing here parses, ranks or sorts. The order of data is exactly the order in which it was
 * given.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class ExpenseRankResponse extends HttpBaseResponse{
	/**
	 * The getter returns this same list, so any reordering done through it changes the stored
	 * rows.
	 */
	private ArrayList<ExpenseRank> data;

	public ArrayList<ExpenseRank> getData() {
		return data;
	}

	public void setData(ArrayList<ExpenseRank> data) {
		this.data = data;
	}
	
	/**
	 * 排行数据
	 *
	 */
	public class ExpenseRank{
		/**
		 * costcoin, first_coin and total_cost are strings, so comparing or summing them needs
		 * parsing first. A non-numeric value fails only at that parsing step.
		 */
		private String costcoin;
		private String appface;
		private String face;
		private String nickname;
		private String uid;
		private String pick_num;
		private String numid;
		private String sex;
		private String first_coin;
		private String total_cost;
		
		/**
		 * Every int field here defaults to 0 when never set, which cannot be told apart from an
		 * explicit 0.
		 */
		private int vip;

		/**
		 * vip1 to vip3 pair with the vipN_img_android strings below only by name; nothing here
		 * links one to the other.
		 */
		private int vip1;
		private int vip2;
		private int vip3;
		private String vip1_img_android;
		private String vip2_img_android;
		private String vip3_img_android;
		/**
		 * master_c and user_c likewise sit beside master_c_img and user_c_img, and each is stored
		 * and returned independently.
		 */
		private int master_c;
		private String master_c_img;
		private int user_c;
		private String user_c_img;
		
		private int level;
		/**
		 * is_master is an int, not a boolean, so any int value can be stored here, not just 0 or
		 * 1.
		 */
		private int is_master;



		public int getVip() {
			return vip;
		}


		public void setVip(int vip) {
			this.vip = vip;
		}


		public String getFace() {
			return face;
		}


		public void setFace(String face) {
			this.face = face;
		}


		/**
		 * uid, like numid, is kept as a string, so leading zeros survive exactly as given.
		 */
		public String getUid() {
			return uid;
		}


		public void setUid(String uid) {
			this.uid = uid;
		}


		public String getPick_num() {
			return pick_num;
		}


		public void setPick_num(String pick_num) {
			this.pick_num = pick_num;
		}


		public String getCostcoin() {
			return costcoin;
		}


		public void setCostcoin(String costcoin) {
			this.costcoin = costcoin;
		}


		public String getFirst_coin() {
			return first_coin;
		}


		public void setFirst_coin(String first_coin) {
			this.first_coin = first_coin;
		}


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

		/**
		 * total_cost is separate from costcoin, and the two are never checked against each other.
		 */
		public String getTotal_cost() {
			return total_cost;
		}

		public void setTotal_cost(String total_cost) {
			this.total_cost = total_cost;
		}
	}
}
