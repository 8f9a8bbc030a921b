/*
 * Plain record of one battle's outcome as its field comments describe it: hero identity, stage
 * number and image, the user's updated limits and stocks, sun gained, stars and strength lost. It
 * does not extend HttpBaseResponse; ChuangGuanResultResponse wraps it under data. Many fields
 * repeat those of ChuangGuanData, but no code here copies values between the two types.
 */
package com.belnelio.bean.http;

public class ChuangGuanResult {
	private int experience;// 用户当前经验值
	private int hero_id; // 英雄ID
	private int hero_level; // 英雄等级
	private String hero_name; // 英雄名字
	private String hero_img; // 英雄头像
	private String goods_name;
	/**
	 * gid is an int stage number and img a String; neither is checked against any list of stages.
	 */
	private int gid; // 关卡编号
	private String img;// 关卡图片
	private int max_level;// 英雄等级上限
	private int max_power;// 体力值上限
	/**
	 * current_power is not clamped to max_power, nor bag_num to max_bag, nor sun to max_sun; a
	 * value over its cap is kept as is.
	 */
	private int current_power;// 当前体力值
	private int max_bag;// 背包容量上限
	private int max_sun;// 阳光储量上限
	private int coin;// 金币数量
	private int sun;// 阳光数量
	/**
	 * get_sun is a field separate from sun, and nothing here derives either from the other;
	 * because the field name starts with get_, its getter reads getGet_sun.
	 */
	private int get_sun;// 获取阳光数量
	private int bag_num;// 背包数量
	private int team_num;// 队伍人数
	private int field_num;// 拥有的农田数量
	private int leadership;// 统帅
	/**
	 * default_task, star_level, elements and lose_strength are stored as given; elements stays one
	 * String, with no splitting here.
	 */
	private int default_task;
	private int star_level;
	private String elements;
	private int lose_strength;//本次战拼掉的体力
	
	

	public int getLose_strength() {
		return lose_strength;
	}

	public void setLose_strength(int lose_strength) {
		this.lose_strength = lose_strength;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getSun() {
		return sun;
	}

	public void setSun(int sun) {
		this.sun = sun;
	}

	public int getHero_id() {
		return hero_id;
	}

	public void setHero_id(int hero_id) {
		this.hero_id = hero_id;
	}

	public int getHero_level() {
		return hero_level;
	}

	public void setHero_level(int hero_level) {
		this.hero_level = hero_level;
	}

	public String getHero_name() {
		return hero_name;
	}

	public void setHero_name(String hero_name) {
		this.hero_name = hero_name;
	}

	public String getHero_img() {
		return hero_img;
	}

	public void setHero_img(String hero_img) {
		this.hero_img = hero_img;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getGid() {
		return gid;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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

	public int getGet_sun() {
		return get_sun;
	}

	public void setGet_sun(int get_sun) {
		this.get_sun = get_sun;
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


	public int getDefault_task() {
		return default_task;
	}

	public void setDefault_task(int default_task) {
		this.default_task = default_task;
	}

	public int getStar_level() {
		return star_level;
	}

	public void setStar_level(int star_level) {
		this.star_level = star_level;
	}

	/**
	 * Returns the raw elements String; any separator inside it is for the caller to handle.
	 */
	public String getElements() {
		return elements;
	}

	public void setElements(String elements) {
		this.elements = elements;
	}
}
