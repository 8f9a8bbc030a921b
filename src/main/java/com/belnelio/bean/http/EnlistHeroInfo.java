package com.belnelio.bean.http;

/**
 * The hero an enlisting brought.
 */
public class EnlistHeroInfo {
	private String name;
	private String hero_img;
	private String elements;
	private int star_level;

	public String getName() {
		return name;
	}

	public String getHero_img() {
		return hero_img;
	}

	public String getElements() {
		return elements;
	}

	public int getStar_level() {
		return star_level;
	}
}
