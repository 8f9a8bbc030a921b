package com.belnelio.database;

/**
 * One row of DBHelper.TB_USER_LOGIN as DBUtil writes it.
 */
public class DBUserLoginInfo {
	public int uid;
	public String token;
	public String openid;
	public String pushswitch;
	public String remark;

	public int getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getOpenid() {
		return openid;
	}

	public String getPushswitch() {
		return pushswitch;
	}

	public String getRemark() {
		return remark;
	}
}
