package com.belnelio.database;

/**
 * QQ login data of one user as DBUtil writes it.
 */
public class DBQzoneInfo {
	public int uid;
	public String openid;
	public String area;
	public String ret;
	public String pay_token;
	public String expires_in;
	public String pf;
	public String pfkey;
	public String access_token;
	public String remark;

	public int getUid() {
		return uid;
	}

	public String getOpenid() {
		return openid;
	}

	public String getArea() {
		return area;
	}

	public String getRet() {
		return ret;
	}

	public String getPay_token() {
		return pay_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public String getPf() {
		return pf;
	}

	public String getPfkey() {
		return pfkey;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getRemark() {
		return remark;
	}
}
