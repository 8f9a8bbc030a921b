/*
 * Static shortcuts that copy bean fields into ContentValues or forward key/value lookups to
 * DBHelper. Every method except the two position lookups builds a new DBHelper on the application
 * instance and stores it in the static helper field, replacing the previous one. The position
 * lookups map a column name to its index in DBHelper's projection arrays.
 */
package com.belnelio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.belnelio.BelneLioApplication;

public class DBUtil {

	public static DBHelper helper;
	


	/**
	 * Copies the bean's uid, token, openid, push switch and remark, then inserts through a fresh
	 * helper that closes its handle afterwards.
	 */
	public static void insertDataIntoUserLogin(DBUserLoginInfo bean) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.UID, bean.getUid());
		values.put(DBHelper.TOKEN, bean.getToken());
		values.put(DBHelper.OPENID, bean.getOpenid());
		values.put(DBHelper.PUSH_SWITCH, bean.getPushswitch());
		values.put(DBHelper.REMARK, bean.getRemark());

		helper = new DBHelper(BelneLioApplication.getInstance());
		helper.insertIntoUserLoginTb(values);
	}

	public static void insertDataIntoQzoneInfo(DBQzoneInfo bean) {
		ContentValues values = new ContentValues();
		values.put(DBHelper.UID, bean.getUid());
		values.put(DBHelper.OPENID, bean.getOpenid());
		values.put(DBHelper.AREA, bean.getArea());
		values.put(DBHelper.RET, bean.getRet());
		values.put(DBHelper.PAY_TOKEN, bean.getPay_token());
		values.put(DBHelper.EXPIRES_IN, bean.getExpires_in());
		values.put(DBHelper.PF, bean.getPf());
		values.put(DBHelper.PFKEY, bean.getPfkey());
		values.put(DBHelper.ACCESS_TOKEN, bean.getAccess_token());
		values.put(DBHelper.REMARK, bean.getRemark());
		helper = new DBHelper(BelneLioApplication.getInstance());
		helper.insertIntoUserLoginTb(values);
	}

	public static void updateUserLogin(String key, String value,
			String column, String columnValue) {
		ContentValues values = new ContentValues();
		values.put(column, columnValue);
		String whereClause = "\"" + key + "=?\"";
		String[] whereArgs = new String[] { value };

		helper = new DBHelper(BelneLioApplication.getInstance());
		helper.updateIntoUserLoginTb(values, whereClause, whereArgs);
	}

	

	public static void updateQzoneInfo(String key, String value,
			String column, String columnValue) {
		ContentValues values = new ContentValues();
		values.put(column, columnValue);
		String whereClause = "\"" + key + "=?\"";
		String[] whereArgs = new String[] { value };

		helper = new DBHelper(BelneLioApplication.getInstance());
		helper.updateIntoUserLoginTb(values, whereClause, whereArgs);
	}

	/**
	 * The returned cursor stays open and must be closed by the caller.
	 */
	public static Cursor queryUserLogin(String column, String value) {
		helper = new DBHelper(BelneLioApplication.getInstance());
		return helper.queryUserLogin(column, value);
	}

	public static Cursor queryQzoneInfo(String column, String value) {
		helper = new DBHelper(BelneLioApplication.getInstance());
		return helper.queryQzoneInfo(column, value);
	}
	

	public static int getNamePosInLoginForm(String name) {

		// Example: "openid" gives 2 and "remark" gives 5. An unknown name also gives 0, the same
		// as "uid", so 0 does not prove a match. A null name throws NullPointerException.
		for (int i = 0; i < DBHelper.columns_user_login.length; i++) {
			if (name.equals(DBHelper.columns_user_login[i])) {
				return i;
			}
		}
		return 0;
	}

	public static int getNamePosInQzoneForm(String name) {
		// Same lookup over columns_qzone_info; for example, "pushswitch" gives 3 and "firstpush"
		// gives 10.
		for (int i = 0; i < DBHelper.columns_qzone_info.length; i++) {
			if (name.equals(DBHelper.columns_qzone_info[i])) {
				return i;
			}
		}
		return 0;
	}


	
}
