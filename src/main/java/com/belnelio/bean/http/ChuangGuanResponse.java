/*
 * Response carrying a ChuangGuanData: the user's current limits and stocks as ints, a list of task
 * descriptions, a grouped task list and the default task settings. Every value is stored as
 * received; nothing here checks current_power against max_power or bag_num against max_bag.
 * ChuangGuanData is a non-static inner class, so it needs an enclosing ChuangGuanResponse
 * instance.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class ChuangGuanResponse extends HttpBaseResponse {

	private ChuangGuanData data;

	public ChuangGuanData getData() {
		return data;
	}

	public void setData(ChuangGuanData data) {
		this.data = data;
	}

	public class ChuangGuanData {
		private int max_level;// 英雄等级上限
		private int max_power;// 体力值上限
		private int current_power;// 当前体力值
		private int max_bag;// 背包容量上限
		private int max_sun;// 阳光储量上限
		private int coin;// 金币数量
		private int sun;// 阳光数量
		private int bag_num;// 背包数量
		private int team_num;// 队伍人数
		private int field_num;// 拥有的农田数量
		private int leadership;// 统帅
		private int hero_level;//用户本身的等级
		/**
		 * task_desc is a separate list; nothing in this class pairs its entries with the groups in
		 * task_ret.
		 */
		private ArrayList<String> task_desc;

		/**
		 * A list of lists: each inner ArrayList is one group of ChuangGuanInfo entries, so reading
		 * one task means indexing the group first, for example getTask_ret().get(0).get(2) for the
		 * third entry of the first group; the outer list is null until set.
		 */
		private ArrayList<ArrayList<ChuangGuanInfo>> task_ret;// 任务列表
		public int getMy_cost() {
			return my_cost;
		}

		public void setMy_cost(int my_cost) {
			this.my_cost = my_cost;
		}

		/**
		 * my_cost and the three default-task fields below are declared after their accessors; Java
		 * allows that, and they still start at 0 or null.
		 */
		private int my_cost;

		public String getDefault_task_group() {
			return default_task_group;
		}

		public void setDefault_task_group(String default_task_group) {
			this.default_task_group = default_task_group;
		}

		public int getDefault_task() {
			return default_task;
		}

		public void setDefault_task(int default_task) {
			this.default_task = default_task;
		}

		public int getMax_todo_task() {
			return max_todo_task;
		}

		public void setMax_todo_task(int max_todo_task) {
			this.max_todo_task = max_todo_task;
		}

		/**
		 * default_task_group is a String while default_task is an int, so the two can't be
		 * compared without conversion.
		 */
		private String default_task_group;
		private int default_task;
		private int max_todo_task;




		public ArrayList<ArrayList<ChuangGuanInfo>> getTask_ret() {
			return task_ret;
		}

		public void setTask_ret(ArrayList<ArrayList<ChuangGuanInfo>> task_ret) {
			this.task_ret = task_ret;
		}

		public ArrayList<String> getTask_desc() {
			return task_desc;
		}

		public void setTask_desc(ArrayList<String> task_desc) {
			this.task_desc = task_desc;
		}

		public int getHero_level() {
			return hero_level;
		}

		public void setHero_level(int hero_level) {
			this.hero_level = hero_level;
		}

		public int getMax_level() {
			return max_level;
		}

		public void setMax_level(int max_level) {
			this.max_level = max_level;
		}

		public int getMax_power() {
			return max_power;
		}

		public void setMax_power(int max_power) {
			this.max_power = max_power;
		}

		public int getCurrent_power() {
			return current_power;
		}

		public void setCurrent_power(int current_power) {
			this.current_power = current_power;
		}

		public int getMax_bag() {
			return max_bag;
		}

		public void setMax_bag(int max_bag) {
			this.max_bag = max_bag;
		}

		public int getMax_sun() {
			return max_sun;
		}

		public void setMax_sun(int max_sun) {
			this.max_sun = max_sun;
		}

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public int getSun() {
			return sun;
		}

		public void setSun(int sun) {
			this.sun = sun;
		}

		public int getBag_num() {
			return bag_num;
		}

		public void setBag_num(int bag_num) {
			this.bag_num = bag_num;
		}

		public int getTeam_num() {
			return team_num;
		}

		public void setTeam_num(int team_num) {
			this.team_num = team_num;
		}

		public int getField_num() {
			return field_num;
		}

		public void setField_num(int field_num) {
			this.field_num = field_num;
		}

		public int getLeadership() {
			return leadership;
		}

		public void setLeadership(int leadership) {
			this.leadership = leadership;
		}
	}
}
