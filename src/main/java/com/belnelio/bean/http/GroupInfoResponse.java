/*
 * Wraps a GroupInfo record holding descriptive strings, count and capacity ints, ranking and cost
 * ints for this week and last week, and a list of RCost entries. It only stores values. No count
 * is checked against a maximum, and no ranking is computed here. Accessors mostly follow field
 * order, but the creat_time pair sits between getName and setName.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class GroupInfoResponse extends HttpBaseResponse{
	private GroupInfo data;

	public GroupInfo getData() {
		return data;
	}

	public void setData(GroupInfo data) {
		this.data = data;
	}
	
	public class GroupInfo {
		private String patriarch_face;
		/**
		 * The values of group_status are not defined here, and 0 is also what an unset field
		 * reads.
		 */
		private int group_status;
		private String name;
		/**
		 * creat_time is a raw string, not a parsed date, so ordering or comparing it needs parsing
		 * first.
		 */
		private String creat_time;
		private String patriarch_name;
		/**
		 * patriarch_vip3 is a string, whereas the vip fields in ExpenseRank are ints, so reading
		 * one as the other needs conversion.
		 */
		private String patriarch_vip3;
		private String declaration;
		/**
		 * Nothing here compares master_num or group_num with master_max or member_max, so a count
		 * above its limit is stored as given.
		 */
		private int master_num;
		private int group_num;
		private int master_max;
		private int member_max;
		/**
		 * The four week ranking and cost ints are independent, and nothing here derives one from
		 * another.
		 */
		private int this_week_groupranking;
		private int this_week_grouprcost;
		private int last_week_groupranking;
		private int last_week_grouprcost;
		/**
		 * This is null until set, and the getter returns the same list, so changes made through it
		 * show in the record.
		 */
		private ArrayList<RCost> master_rcost;
		
		public int getGroup_status() {
			return group_status;
		}
		public void setGroup_status(int group_status) {
			this.group_status = group_status;
		}
		  
		public String getPatriarch_face() {
			return patriarch_face;
		}
		public void setPatriarch_face(String patriarch_face) {
			this.patriarch_face = patriarch_face;
		}
		public String getName() {
			return name;
		}
		public String getCreat_time() {
			return creat_time;
		}
		public void setCreat_time(String creat_time) {
			this.creat_time = creat_time;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPatriarch_name() {
			return patriarch_name;
		}
		public void setPatriarch_name(String patriarch_name) {
			this.patriarch_name = patriarch_name;
		}
		public String getPatriarch_vip3() {
			return patriarch_vip3;
		}
		public void setPatriarch_vip3(String patriarch_vip3) {
			this.patriarch_vip3 = patriarch_vip3;
		}
		public String getDeclaration() {
			return declaration;
		}
		public void setDeclaration(String declaration) {
			this.declaration = declaration;
		}
		public int getMaster_num() {
			return master_num;
		}
		public void setMaster_num(int master_num) {
			this.master_num = master_num;
		}
		public int getGroup_num() {
			return group_num;
		}
		public void setGroup_num(int group_num) {
			this.group_num = group_num;
		}
		public int getMaster_max() {
			return master_max;
		}
		public void setMaster_max(int master_max) {
			this.master_max = master_max;
		}
		public int getMember_max() {
			return member_max;
		}
		public void setMember_max(int member_max) {
			this.member_max = member_max;
		}
		public int getThis_week_groupranking() {
			return this_week_groupranking;
		}
		public void setThis_week_groupranking(int this_week_groupranking) {
			this.this_week_groupranking = this_week_groupranking;
		}
		public int getThis_week_grouprcost() {
			return this_week_grouprcost;
		}
		public void setThis_week_grouprcost(int this_week_grouprcost) {
			this.this_week_grouprcost = this_week_grouprcost;
		}
		public int getLast_week_groupranking() {
			return last_week_groupranking;
		}
		public void setLast_week_groupranking(int last_week_groupranking) {
			this.last_week_groupranking = last_week_groupranking;
		}
		public int getLast_week_grouprcost() {
			return last_week_grouprcost;
		}
		public void setLast_week_grouprcost(int last_week_grouprcost) {
			this.last_week_grouprcost = last_week_grouprcost;
		}
		public ArrayList<RCost> getMaster_rcost() {
			return master_rcost;
		}
		public void setMaster_rcost(ArrayList<RCost> master_rcost) {
			this.master_rcost = master_rcost;
		}
	}
}
