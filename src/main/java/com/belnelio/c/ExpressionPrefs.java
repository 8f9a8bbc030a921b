/*
 * Stores, for each expression pack, whether its archive was unpacked and the folder it went to,
 * plus one decode path, in the private "expression" SharedPreferences file. A single eagerly
 * created instance is shared, and init must run before any getter or saver, because prefs is null
 * until then. Each save writes the flag and the path together with a synchronous commit.
 */
package com.belnelio.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * save the download resource status
 *
 */
public final class ExpressionPrefs
{
	private SharedPreferences	prefs;
	private static ExpressionPrefs	instance	= new ExpressionPrefs();

	public static ExpressionPrefs getInstance()
	{
		return instance;
	}

	private ExpressionPrefs()
	{
	}

	public final void init(Context context)
	{
		prefs = context.getSharedPreferences("expression", Context.MODE_PRIVATE);
	}

	/**
	 * This defaults to false for a pack never saved, so run in ExpressionPackDownloader starts a
	 * download.
	 */
	public final boolean isRabbitReady()
	{
		return prefs.getBoolean("rabbit", false);
	}

	/**
	 * This is null until saveRabbit has run once.
	 */
	public final String getRabbitPath()
	{
		return prefs.getString("rabbit_path", null);
	}

	public final void saveRabbit(boolean ready, String dir)
	{
		// Calling saveRabbit(false, dir) after a failed unzip clears an earlier ready flag, so the
		// next run downloads again.
		prefs.edit().putBoolean("rabbit", ready).putString("rabbit_path", dir).commit();
	}

	public final boolean isOraccoondogReady()
	{
		return prefs.getBoolean("oraccoondog", false);
	}

	public final String getOraccoondogPath()
	{
		return prefs.getString("oraccoondog_path", null);
	}

	public final void saveOraccoondog(boolean ready, String dir)
	{
		prefs.edit().putBoolean("oraccoondog", ready).putString("oraccoondog_path", dir).commit();
	}

	public final boolean isGoldcuratorReady()
	{
		return prefs.getBoolean("goldcurator", false);
	}

	public final String getGoldcuratorPath()
	{
		return prefs.getString("goldcurator_path", null);
	}

	public final void saveGoldcurator(boolean ready, String dir)
	{
		prefs.edit().putBoolean("goldcurator", ready).putString("goldcurator_path", dir).commit();
	}

	public final boolean isChickenReady()
	{
		return prefs.getBoolean("chicken", false);
	}

	public final String getChickenPath()
	{
		return prefs.getString("chicken_path", null);
	}

	public final void saveChicken(boolean ready, String dir)
	{
		prefs.edit().putBoolean("chicken", ready).putString("chicken_path", dir).commit();
	}

	public final void saveIntelDecodePath(String path){
		prefs.edit().putString("intel_decode_path", path).commit();
	}

	public final String getIntelDecodePath()
	{
		return prefs.getString("intel_decode_path", null);
	}
}
