/*
 * Holds one record of twenty String values, three ints and two booleans. Each field has a getter
 * and setter that read or write it directly, with no checks or conversion. Because most values are
 * Strings, a caller that treats one as a number has to parse it and handle null or unparsable text
 * itself. It implements Serializable, and no field is marked transient, so writing an instance out
 * captures every field, including the isChoose selection flag.
 */
package com.belnelio.bean.http;

import java.io.Serializable;

public class Heloinfo implements Serializable {

	/**
	 * Public, so code can set it directly as well as through setChoose. It starts false for every
	 * new instance, is independent of the data fields, and is kept on serialization.
	 */
	public boolean isChoose=false;

	private String id;
	private String level;
	private String name;
	private String star_level;
	private String exp;
	private String need_exp;
	private String health;
	private String damage;
	private String elements;
	private String speed;
	private String defense;
	private String leadership;
	private String hero_img;
	private String itemid;
	private String chance;
	private String phase;
	private String rcn_count;
	private String base_exp;
	private String timeline;
	/**
	 * uid is a String here, unlike the int uid in Poster and Rank, so comparing values across
	 * those beans needs a conversion first.
	 */
	private String uid;
	/**
	 * These three ints start at 0 until set, so a 0 cannot be told apart from a value that was
	 * never assigned.
	 */
	private int expend_sun;
	private int up_level;
	private int count_exp;
	private boolean passive_strengthen;
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * A method named isChoose beside a field of the same name is legal, because Java keeps methods
	 * and fields in separate namespaces. This returns the same flag the public field exposes.
	 */
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStar_level() {
		return star_level;
	}

	public void setStar_level(String star_level) {
		this.star_level = star_level;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getDamage() {
		return damage;
	}

	public void setDamage(String damage) {
		this.damage = damage;
	}

	public String getElements() {
		return elements;
	}

	public void setElements(String elements) {
		this.elements = elements;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getDefense() {
		return defense;
	}

	public void setDefense(String defense) {
		this.defense = defense;
	}

	public String getLeadership() {
		return leadership;
	}

	public void setLeadership(String leadership) {
		this.leadership = leadership;
	}

	public String getHero_img() {
		return hero_img;
	}

	public void setHero_img(String hero_img) {
		this.hero_img = hero_img;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getNeed_exp() {
		return need_exp;
	}

	public void setNeed_exp(String need_exp) {
		this.need_exp = need_exp;
	}
	public String getBase_exp() {
		return base_exp;
	}

	public void setBase_exp(String base_exp) {
		this.base_exp = base_exp;
	}
	public String getRcn_count() {
		return rcn_count;
	}

	public void setRcn_count(String rcn_count) {
		this.rcn_count = rcn_count;
	}

	public String getTimeline() {
		return timeline;
	}

	public void setTimeline(String timeline) {
		this.timeline = timeline;
	}

	public String getPhase() {
		return phase;
	}

	public void setPhase(String phase) {
		this.phase = phase;
	}

	/**
	 * The is prefix on a boolean getter gives the bean property name passive_strengthen, matching
	 * the field.
	 */
	public boolean isPassive_strengthen() {
		return passive_strengthen;
	}

	public void setPassive_strengthen(boolean passive_strengthen) {
		this.passive_strengthen = passive_strengthen;
	}

	public int getCount_exp() {
		return count_exp;
	}

	public void setCount_exp(int count_exp) {
		this.count_exp = count_exp;
	}

	public int getUp_level() {
		return up_level;
	}

	public void setUp_level(int up_level) {
		this.up_level = up_level;
	}

	public String getChance() {
		return chance;
	}

	public void setChance(String chance) {
		this.chance = chance;
	}

	public int getExpend_sun() {
		return expend_sun;
	}

	public void setExpend_sun(int expend_sun) {
		this.expend_sun = expend_sun;
	}
}
