package com.belnelio.bean.http;

/**
 * One stage of the adventure: its rewards, limits and the key sent to start it.
 */
public class ChuangGuanInfo {
	private int id;
	private String title;
	private String group_name;
	private String list_img;
	private int sun;
	private int experience;
	private int max_limit;
	private String possible_hero;
	private String possible_prop_name;
	private int lose_strength;
	private int adventrue_stat;
	private String key;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getList_img() {
		return list_img;
	}

	public int getSun() {
		return sun;
	}

	public int getExperience() {
		return experience;
	}

	public int getMax_limit() {
		return max_limit;
	}

	public String getPossible_hero() {
		return possible_hero;
	}

	public String getPossible_prop_name() {
		return possible_prop_name;
	}

	public int getLose_strength() {
		return lose_strength;
	}

	public int getAdventrue_stat() {
		return adventrue_stat;
	}

	public String getKey() {
		return key;
	}
}
