package com.belnelio.bean.http;

import java.util.ArrayList;

/**
 * 家族响应
 * 
 *
 */
public class FamilyResponse extends HttpBaseResponse {
	private Family data;

	/**
	 * @return the data
	 */
	public Family getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Family data) {
		this.data = data;
	}

	/**
	 * Family is a non-static inner class. Its this_week_ranking rows are FamilyRanking, which is
	 * also an inner class of FamilyResponse.
	 */
	public class Family {
		private int group_id;
		private String name;
		private ArrayList<FamilyRanking> this_week_ranking;

		/**
		 * @return the group_id
		 */
		public int getGroup_id() {
			return group_id;
		}

		/**
		 * @param group_id
		 *            the group_id to set
		 */
		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the this_week_ranking
		 */
		public ArrayList<FamilyRanking> getThis_week_ranking() {
			return this_week_ranking;
		}

		/**
		 * @param this_week_ranking
		 *            the this_week_ranking to set
		 */
		public void setThis_week_ranking(
				ArrayList<FamilyRanking> this_week_ranking) {
			this.this_week_ranking = this_week_ranking;
		}

	}

	/**
	 * FamilyRanking is a non-static inner class, so a row can only be constructed through a
	 * FamilyResponse instance.
	 */
	public class FamilyRanking {
		/**
		 * flag is the only public field and the only one with an initializer. It starts false and
		 * has no getter or setter, so code reads and writes it directly.
		 */
		public boolean flag = false;;
		/**
		 * group_id is an int while uid is a String, so keys taken from the two fields are not
		 * interchangeable.
		 */
		private int group_id;
		private String uid;
		private String name;
		/**
		 * master_num and group_num are Strings here, but GroupInfoResponse.GroupInfo keeps fields
		 * of the same names as ints. Moving values between the two needs parsing.
		 */
		private String master_num;
		private String group_num;
		private String passed;
		private String script_time;
		private String timeline;
		/**
		 * rcost is a String here as in Cost, so it needs parsing before sums or comparisons.
		 */
		private String rcost;
		private String patriarch_name;
		private String patriarch_face;
		
		private int vip;

		public String getPatriarch_face() {
			return patriarch_face;
		}

		public void setPatriarch_face(String patriarch_face) {
			this.patriarch_face = patriarch_face;
		}

		private String vip_name;

		/**
		 * @return the group_id
		 */
		public int getGroup_id() {
			return group_id;
		}

		/**
		 * @param group_id
		 *            the group_id to set
		 */
		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		/**
		 * @return the uid
		 */
		public String getUid() {
			return uid;
		}

		/**
		 * @param uid
		 *            the uid to set
		 */
		public void setUid(String uid) {
			this.uid = uid;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the master_num
		 */
		public String getMaster_num() {
			return master_num;
		}

		/**
		 * @param master_num
		 *            the master_num to set
		 */
		public void setMaster_num(String master_num) {
			this.master_num = master_num;
		}

		/**
		 * @return the group_num
		 */
		public String getGroup_num() {
			return group_num;
		}

		/**
		 * @param group_num
		 *            the group_num to set
		 */
		public void setGroup_num(String group_num) {
			this.group_num = group_num;
		}

		/**
		 * @return the passed
		 */
		public String getPassed() {
			return passed;
		}

		/**
		 * @param passed
		 *            the passed to set
		 */
		public void setPassed(String passed) {
			this.passed = passed;
		}

		/**
		 * @return the script_time
		 */
		public String getScript_time() {
			return script_time;
		}

		/**
		 * @param script_time
		 *            the script_time to set
		 */
		public void setScript_time(String script_time) {
			this.script_time = script_time;
		}

		/**
		 * @return the timeline
		 */
		public String getTimeline() {
			return timeline;
		}

		/**
		 * @param timeline
		 *            the timeline to set
		 */
		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

		/**
		 * @return the rcost
		 */
		public String getRcost() {
			return rcost;
		}

		/**
		 * @param rcost
		 *            the rcost to set
		 */
		public void setRcost(String rcost) {
			this.rcost = rcost;
		}

		/**
		 * @return the patriarch_name
		 */
		public String getPatriarch_name() {
			return patriarch_name;
		}

		/**
		 * @param patriarch_name
		 *            the patriarch_name to set
		 */
		public void setPatriarch_name(String patriarch_name) {
			this.patriarch_name = patriarch_name;
		}

		/**
		 * @return the vip
		 */
		public int getVip() {
			return vip;
		}

		/**
		 * @param vip
		 *            the vip to set
		 */
		public void setVip(int vip) {
			this.vip = vip;
		}

		/**
		 * @return the vip_name
		 */
		public String getVip_name() {
			return vip_name;
		}

		/**
		 * @param vip_name
		 *            the vip_name to set
		 */
		public void setVip_name(String vip_name) {
			this.vip_name = vip_name;
		}

		/**
		 * The fields ending in 1 sit beside master_num and group_num with their own getters and
		 * setters. Updating one week's value leaves the other week's value as it was.
		 */
		private String master_num1;// 咩奶数(上周)
		private String group_num1;// 扫卡数(上周)

		public String getGroup_num1() {
			return group_num1;
		}

		public void setGroup_num1(String group_num1) {
			this.group_num1 = group_num1;
		}

		public String getMaster_num1() {
			return master_num1;
		}

		public void setMaster_num1(String master_num1) {
			this.master_num1 = master_num1;
		}
	}
}
