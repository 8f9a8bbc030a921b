/*
 * Wraps the SharedPreferences file "expression" as a singleton. For each of four expression
 * packages it stores an unpacked flag and a folder path, plus one separate decode path. init must
 * be called before any getter or setter, because mSpf stays null until then. Getters default to
 * false or null when a key has never been written.
 */
package com.belnelio.download;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilPreferences {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null, though mSpf may
	 * still be unset.
	 */
	private static UtilPreferences ourInstance = new UtilPreferences();

	public static UtilPreferences getInstance() {
		return ourInstance;
	}

	public static final String NAME = "expression";
	public static final String RABBIT_KEY = "rabbit";
	public static final String RABBIT_PATH_KEY = "rabbit_path";
	public static final String ORACCOONDOG_KEY = "oraccoondog";
	public static final String ORACCOONDOG_PATH_KEY = "oraccoondog_path";
	public static final String GOLDCURATOR_KEY = "goldcurator";
	public static final String GOLDCURATOR_PATH_KEY = "goldcurator_path";
	public static final String CHICKEN_KEY = "chicken";
	public static final String CHICKEN_PATH_KEY = "chicken_path";
	public static final String INTEL_DECODE_PATH_KEY = "intel_decode_path";
	private SharedPreferences mSpf;

	private UtilPreferences() {

	}

	/**
	 * Calling init again rebinds to the same named file through the new context.
	 */
	public void init(Context cxt) {
		mSpf = cxt.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public boolean isUnzipRabbit() {
		boolean value = mSpf.getBoolean(RABBIT_KEY, false);
		return value;
	}

	public String getRabbitPath() {
		String value = mSpf.getString(RABBIT_PATH_KEY, null);
		return value;
	}

	public void setUnzipRabbit(boolean isUnzip, String path) {
		// The flag and the path go in one editor with one synchronous commit, so they are saved
		// together; the commit result is not checked.
		mSpf.edit().putBoolean(RABBIT_KEY, isUnzip).putString(RABBIT_PATH_KEY, path).commit();
	}

	public boolean isUnzipOraccoondog() {
		boolean value = mSpf.getBoolean(ORACCOONDOG_KEY, false);
		return value;
	}

	public String getOraccoondogPath() {
		String value = mSpf.getString(ORACCOONDOG_PATH_KEY, null);
		return value;
	}

	public void setUnzipOraccoondog(boolean isUnzip, String path) {
		mSpf.edit().putBoolean(ORACCOONDOG_KEY, isUnzip).putString(ORACCOONDOG_PATH_KEY, path).commit();
	}

	public boolean isUnzipGoldcurator() {
		boolean value = mSpf.getBoolean(GOLDCURATOR_KEY, false);
		return value;
	}

	public String getGoldcuratorPath() {
		String value = mSpf.getString(GOLDCURATOR_PATH_KEY, null);
		return value;
	}

	public void setUnzipGoldcurator(boolean isUnzip, String path) {
		mSpf.edit().putBoolean(GOLDCURATOR_KEY, isUnzip).putString(GOLDCURATOR_PATH_KEY, path).commit();
	}

	public boolean isUnzipChicken() {
		boolean value = mSpf.getBoolean(CHICKEN_KEY, false);
		return value;
	}

	public String getChickenPath() {
		String value = mSpf.getString(CHICKEN_PATH_KEY, null);
		return value;
	}

	public void setUnzipChicken(boolean isUnzip, String path) {
		mSpf.edit().putBoolean(CHICKEN_KEY, isUnzip).putString(CHICKEN_PATH_KEY, path).commit();
	}

	/**
	 * Stored under its own key, unrelated to the four package entries; only getIntelDecodePathKey
	 * reads it back.
	 */
	public void setIntelDecodePathKey(String path) {
		mSpf.edit().putString(INTEL_DECODE_PATH_KEY, path).commit();
	}

	public String getIntelDecodePathKey() {
		return mSpf.getString(INTEL_DECODE_PATH_KEY, null);
	}

}
