/*
 * Singleton over the "login_params" preferences and a UserDbHelper; init must run before any other
 * method, because both start as null. saveLogin writes three credential strings to preferences and
 * the whole item to the database. loadLogin reads only the database, and clearLogin empties only
 * the preferences.
 */
package com.belnelio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.db.UserDbHelper;

/**
 * <pre>
 * 登录数据的存取处理
 * 1.access_token，用于成功登陆后的密钥
 * 2.登陆信息
 * 3.存储区域分为数据库中，以及配置文件中
 * </pre>
 */
public class LoginStore {
	
	private UserDbHelper database;
	
	private static LoginStore instance;
	private SharedPreferences prefs;

	public static LoginStore getInstance() {
		synchronized (LoginStore.class) {
			if (instance == null) {
				instance = new LoginStore();
			}
			
			return instance;
		}
	}
	
	private LoginStore() {}
	
	/**
	 * 初始化，必须先调用
	 * @param context 应用上下文
	 */
	public final void init(Context context) {
		this.prefs = context.getSharedPreferences("login_params", Context.MODE_PRIVATE);
		database = new UserDbHelper(context);
	}
	
	/**
	 * QQ登录凭据
	 * @return openId
	 */
	public final String getOpenId() {
		// Returns an empty string when nothing has been saved.
		return prefs.getString("openid", "");
	}
	
	/**
	 * QQ登录凭据
	 * @return accessToken
	 */
	public final String getAccessToken() {
		return prefs.getString("access_token", "");
	}
	
	/**
	 * QQ登录凭据
	 * @return expiresIn
	 */
	public final String getExpiresIn() {
		return prefs.getString("expires_in", "");
	}
	
	/**
	 * 将登录信息保存到配置文件及数据库
	 * @param info 登陆信息
	 * @see ItemInfo
	 */
	public final void saveLogin(ItemInfo info) {
		// The openid is taken from getIconUrl, the token from getRemark and the expiry from
		// getDetailUrl, so whoever builds the ItemInfo must fill those fields. Each value is
		// committed separately.
		prefs.edit().putString("openid", info.getIconUrl()).commit();
		prefs.edit().putString("access_token", info.getRemark()).commit();
		prefs.edit().putString("expires_in", info.getDetailUrl()).commit();
		
		database.saveQzoneInfo(info);
	}
	
	/**
	 * 从数据库中获取登录信息
	 * @param openId
	 */
	public final ItemInfo loadLogin(String openId) {
		return database.getQzoneInfo(openId);
	}

	/*
	 * 清除快速登录信息
	 */
	public final void clearLogin() {
		// The database record is untouched, so loadLogin still finds it.
		prefs.edit().clear().commit();
	}
}
