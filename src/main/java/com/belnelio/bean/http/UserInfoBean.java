/*
 * Carries one user's profile, rank, guild and room flags as a Serializable bean, so a whole
 * instance, including its nested FirstPay, can be written by Java object serialization. Each field
 * is read and written through its own accessor with no checks, so int fields read 0 and references
 * read null until set. The fields sit in two declaration groups, which makes no difference to
 * behaviour.
 */
package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and keeps older serialized copies from loading.
 */
public class UserInfoBean implements Serializable {
	private int uid;
	private String nickname;
	private String sex;
	private String appface;
	private String numid;
	private int master_c;
	private String master_title;
	private String master_cn;
	private int user_c;
	private String user_title;
	private String user_cn;
	private int vip;
	private String isgoodid;
	/**
	 * Reads 0 until setSORTKEY is called, so unsorted beans all share the same key.
	 */
	private int SORTKEY;
	private String vip_name;

	private int admin;

	/**
	 * Static, so it is not serialized with an instance; setPlat does not compare against it, so
	 * plat can hold any String.
	 */
	public static final String PLAT_ANDROID = "Android";
	private String plat;

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public String getPlat() {
		return plat;
	}

	public int getAdmin() {
		return admin;
	}

	public void setAdmin(int admin) {
		this.admin = admin;
	}

	public int getMaster_c() {
		return master_c;
	}

	public String getIsgoodid() {
		return isgoodid;
	}

	public void setIsgoodid(String isgoodid) {
		this.isgoodid = isgoodid;
	}

	public void setMaster_c(int master_c) {
		this.master_c = master_c;
	}

	public String getMaster_cn() {
		return master_cn;
	}

	public void setMaster_cn(String master_cn) {
		this.master_cn = master_cn;
	}

	public String getMaster_title() {
		return master_title;
	}

	public void setMaster_title(String master_title) {
		this.master_title = master_title;
	}

	public int getSORTKEY() {
		return SORTKEY;
	}

	/**
	 * The parameter differs from the field only by letter case, so the plain assignment reaches
	 * the field without this.
	 */
	public void setSORTKEY(int sORTKEY) {
		SORTKEY = sORTKEY;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	/**
	 * roomid is declared further down; Java lets methods use a field wherever it is declared in
	 * the class.
	 */
	public int getRoomid() {
		return roomid;
	}

	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUser_c() {
		return user_c;
	}

	public void setUser_c(int user_c) {
		this.user_c = user_c;
	}

	public String getUser_cn() {
		return user_cn;
	}

	public void setUser_cn(String user_cn) {
		this.user_cn = user_cn;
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

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	private int ranking_status;
	private int group_id;
	private String group_name; // 所在公会
	private int group_user_status; // 公会管理员资格
	private int is_invisible; // 是否隐身
	private int roomid;
	/**
	 * FirstPay also implements Serializable, so a non-null first_pay is written with the bean;
	 * otherwise serializing the bean would throw NotSerializableException.
	 */
	private FirstPay first_pay;
	private int is_room_sales_person;
	private int is_patrol_manage;

	public int getRanking_status() {
		return ranking_status;
	}

	public void setRanking_status(int ranking_status) {
		this.ranking_status = ranking_status;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public int getGroup_user_status() {
		return group_user_status;
	}

	public void setGroup_user_status(int group_user_status) {
		this.group_user_status = group_user_status;
	}

	public int getIs_invisible() {
		return is_invisible;
	}

	public void setIs_invisible(int is_invisible) {
		this.is_invisible = is_invisible;
	}

	public String getVip_name() {
		return vip_name;
	}

	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}

	public FirstPay getFirst_pay() {
		return first_pay;
	}

	public void setFirst_pay(FirstPay first_pay) {
		this.first_pay = first_pay;
	}

	public int getIs_room_sales_person() {
		return is_room_sales_person;
	}

	public void setIs_room_sales_person(int is_room_sales_person) {
		this.is_room_sales_person = is_room_sales_person;
	}

	public int getIs_patrol_manage() {
		return is_patrol_manage;
	}

	public void setIs_patrol_manager(int is_patrol_manage) {
		this.is_patrol_manage = is_patrol_manage;
	}

	/**
	 * Static nested, so serializing it does not drag in an enclosing UserInfoBean.
	 */
	public static class FirstPay implements Serializable{
		private int level;
		private String title;
		private String door;

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDoor() {
			return door;
		}

		public void setDoor(String door) {
			this.door = door;
		}
	}

}
