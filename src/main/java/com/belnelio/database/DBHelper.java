/*
 * Manages a local SQLite database with two tables: login rows for a user, keyed by uid or openid,
 * and QQ token rows keyed by openid. Most methods open the database only when the cached db field
 * is null and leave it open for later calls. insertInto*, updateInto* and the four-argument update
 * methods instead close it and clear the field afterwards, so the next call reopens it.
 * insertUserinfo and insertQQinfo select by key first and then insert or update, and the select
 * methods copy cursor rows into Register or TencentLogin beans.
 */
package com.belnelio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnelio.bean.common.TencentLogin;
import com.belnelio.bean.http.Register;
import com.belnelio.util.Logger;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context c) {
		super(c, DB_NAME, null, DB_VERSION);
	}
	private Logger logger = Logger.getInstance();

	/**
	 * Cached handle shared by all methods; null means none is held, and each method that finds it
	 * null opens one before use.
	 */
	private SQLiteDatabase db;

	/**
	 * Any change to this value makes onUpgrade drop and recreate both tables, discarding stored
	 * rows.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "kx_show_qzone.db";

	public static final String TB_USER_LOGIN = "UserLoginTb";
	public static final String TB_QZONE_INFO = "QzoneInfoTb";

	public static final String UID = "uid";
	public static final String TOKEN = "token";
	public static final String OPENID = "openid";
	public static final String RET = "ret";
	public static final String PAY_TOKEN = "pay_token";
	public static final String EXPIRES_IN = "expires_in";
	public static final String PF = "pf";
	public static final String PFKEY = "pfkey";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String REMARK = "remark";
	public static final String AREA = "area";
	public static final String PUSH_SWITCH = "pushswitch";
	public static final String OPEN = "open";
	public static final String UNOPEN = "unopen";

	/**
	 * uid is declared not null but has no unique constraint, so keeping one row per uid depends on
	 * callers going through insertUserinfo's select-then-update path.
	 */
	private static final String CREATE_USER_LOGIN_TB = " create table "
			+ TB_USER_LOGIN + "( uid integer not null, " + TOKEN + " text, "
			+ OPENID + " text, nickname text, user_c integer, area integer,"
			+ REMARK + " text); ";

	/**
	 * openid has no unique constraint either; firstpush is the only integer column, the rest are
	 * text.
	 */
	private static final String CREATE_QZONE_INFO_TB = " create table "
			+ TB_QZONE_INFO
			+ "( openid text not null, access_token text, area text,"
			+ PUSH_SWITCH
			+ " text,pay_token text,pf text,pfkey text, ret text, remark text,firstpush Integer, expires_in text) ;";

	/**
	 * Projection for the login table; DBUtil.getNamePosInLoginForm returns positions in this
	 * array, so reordering it changes those positions.
	 */
	public static String[] columns_user_login = { "uid", "token", "openid",
			"nickname", "user_c", REMARK, AREA };
	
	/**
	 * Projection for the token table, used in this order by queryQzoneInfo and
	 * selectQQinfo(column, value).
	 */
	public static String[] columns_qzone_info = { OPENID, ACCESS_TOKEN, AREA,
			PUSH_SWITCH,PAY_TOKEN,PF,PFKEY, RET, REMARK, EXPIRES_IN, "firstpush" };



	/**
	 * Runs when the database file is first created, and again from onUpgrade after the tables are
	 * dropped; it keeps the handle it was given in db.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.db = db;
		db.execSQL(CREATE_USER_LOGIN_TB);
		db.execSQL(CREATE_QZONE_INFO_TB);
		logger.debug("CREATE_USER_LOGIN_TB " + CREATE_USER_LOGIN_TB);
		logger.debug("CREATE_QZONE_INFO_TB " + CREATE_QZONE_INFO_TB);
	}

	public void insertIntoUserLoginTb(ContentValues cv) {
		// Opens a writable handle, inserts, then closes it and clears the field, so no handle
		// stays cached after this call.
		db = this.getWritableDatabase();
		db.insert(TB_USER_LOGIN, null, cv);
		db.close();
		db = null;
	}

	public void insertIntoQzoneInfoTb(ContentValues cv) {
		db = this.getWritableDatabase();
		db.insert(TB_QZONE_INFO, null, cv);
		db.close();
		db = null;
	}

	/**
	 * whereClause and whereArgs go to SQLite unchanged; a null whereClause updates every row.
	 */
	public void updateIntoUserLoginTb(ContentValues cv, String whereClause,
			String[] whereArgs) {
		db = this.getWritableDatabase();
		db.update(TB_USER_LOGIN, cv, whereClause, whereArgs);
		db.close();
		db = null;
	}

	public void updateIntoQzoneInfoTb(ContentValues cv, String whereClause,
			String[] whereArgs) {
		db = this.getWritableDatabase();
		db.update(TB_QZONE_INFO, cv, whereClause, whereArgs);
		db.close();
		db = null;
	}

	/**
	 * The column name is concatenated into the clause while value is bound as an argument; the
	 * handle is left open for later calls.
	 */
	public void delUserLogin(String column, String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		db.delete(TB_USER_LOGIN, column + "=?", new String[] { value });
	}

	public void delQzoneInfo(String column, String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		db.delete(TB_QZONE_INFO, column + "=?", new String[] { value });
	}

	/**
	 * Returns an open cursor over the login projection; the caller must close it, and the cached
	 * handle stays open while the cursor is in use.
	 */
	public Cursor queryUserLogin(String column, String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		return db.query(TB_USER_LOGIN, columns_user_login, column + "=?",
				new String[] { value }, null, null, null);
	}

	public Cursor queryQzoneInfo(String column, String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}

		return db.query(TB_QZONE_INFO, columns_qzone_info, column + "=?",
				new String[] { value }, null, null, null);
	}

	@Override
	public void close() {
		// Closes and clears only the cached handle; with none held this does nothing.
		if (null != db) {
			db.close();
			db = null;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Any differing version drops both tables and rebuilds them through onCreate, so all
		// stored rows are lost.
		if (arg2 != arg1) {
			db.execSQL("DROP TABLE IF EXISTS  " + TB_USER_LOGIN);
			db.execSQL("DROP TABLE IF EXISTS  " + TB_QZONE_INFO);
			onCreate(db);
		}

	}
	
	
	
	/** 将用户的openid以及登录返回信息添加到数据库中
	 * @param register 用户的返回信息
	 * @param openid 用户的openid
	 */
	public void insertUserinfo(Register register,String openid){
		if(null == db)
			db = this.getWritableDatabase();
		// Upsert keyed by uid: for example, if uid 42 already has a row, updateUserinfo rewrites
		// all seven columns of that row; otherwise a new row is inserted with the given openid.
		Register rt = selectUserinfo(register.getUid());
		

		if (rt == null) {
			ContentValues values = new ContentValues();
			values.put(UID, register.getUid());
			values.put(TOKEN, register.getToken());
			values.put("nickname", register.getNickname());
			values.put("user_c", register.getUser_c());
			values.put(OPENID, openid);
			values.put(REMARK, register.remark);
			values.put(AREA, register.area);
			db.insert(TB_USER_LOGIN, null, values);
		} else {

			updateUserinfo(register,openid);
		}
	}
	/**
	 * 将用户的腾讯信息添加到数据库
	 * @param qq 用户的腾讯信息的实体类	 
	 */
	public void insertQQinfo(TencentLogin qq){
		if(null == db)
			db = this.getWritableDatabase();
		TencentLogin tl = selectQQinfo(qq.getOpenid());
		if(tl == null){
			// Inserts every token column except remark, which stays null for new rows; an existing
			// openid goes to updateQQinfo instead.
			ContentValues values = new ContentValues();
			values.put(ACCESS_TOKEN, qq.getAccess_token());
			values.put(EXPIRES_IN, qq.getExpires_in());
			values.put(OPENID, qq.getOpenid());
			values.put(PAY_TOKEN, qq.getPay_token());
			values.put(PF, qq.getPf());
			values.put(PFKEY, qq.getPfkey());
			values.put(RET, qq.getRet());
			values.put(PUSH_SWITCH, qq.pushswitch);
			values.put(AREA, qq.area);
			values.put("firstpush", qq.firstpush);
			db.insert(TB_QZONE_INFO, null, values);
		}else{
			updateQQinfo(qq);
		}
	}
	/** 根据用户的uid查出用户的登录返回信息
	 * @param uid 用户的uid
	 * @return 用户的登录信息
	 */
	public Register selectUserinfo(int uid) {
		if (null == db) {
			db = this.getReadableDatabase();
		}		
			Register rt = null;
			String[] selectionArgs = new String[] { String.valueOf(uid) };
			String sql = "select * from " + TB_USER_LOGIN + " where uid= ?";
			Cursor c = db.rawQuery(sql, selectionArgs);
			// Only the first matching row is read; with no match the method returns null, which
			// insertUserinfo relies on to choose an insert.
			if (c.moveToNext()) {
				rt = new Register();
				rt.setUid(c.getInt(c.getColumnIndex(UID)));
				rt.setToken((c.getString(c.getColumnIndex(TOKEN))));
				rt.setNickname(c.getString(c.getColumnIndex("nickname")));
				rt.setUser_c(c.getInt(c.getColumnIndex("user_c")));
				rt.openid = c.getString(c.getColumnIndex(OPENID));
				rt.remark = c.getString(c.getColumnIndex(REMARK));
				rt.area = c.getInt(c.getColumnIndex(AREA));
				
			}
			c.close();
			return rt;

	}
	/**查询用户腾讯信息
	 * @param openid 用户的openid
	 * @return 用户的腾讯信息
	 */
	public TencentLogin selectQQinfo(String openid){
		if (null == db) {
			db = this.getReadableDatabase();
		}
		TencentLogin tl = null;
		String[] selectionArgs = new String[] { String.valueOf(openid) };
		String sql = "select * from " + TB_QZONE_INFO + " where openid = ?";
		Cursor c = db.rawQuery(sql, selectionArgs);
		// Each pass replaces tl, so when several rows share an openid the last row returned wins;
		// with no rows the result is null.
		while (c.moveToNext()) {
			tl = new TencentLogin();
			tl.setAccess_token(c.getString(c.getColumnIndex(ACCESS_TOKEN)));
			tl.setExpires_in(c.getString(c.getColumnIndex(EXPIRES_IN)));
			tl.setOpenid(c.getString(c.getColumnIndex(OPENID)));
			tl.area = c.getInt(c.getColumnIndex(AREA));
			tl.setPay_token(c.getString(c.getColumnIndex(PAY_TOKEN)));
			tl.setPf(c.getString(c.getColumnIndex(PF)));
			tl.setPfkey(c.getString(c.getColumnIndex(PFKEY)));
			tl.setRet(c.getString(c.getColumnIndex(RET)));
			tl.pushswitch = c.getInt(c.getColumnIndex(PUSH_SWITCH));
			tl.firstpush = c.getInt(c.getColumnIndex("firstpush"));
			
		}
		c.close();
		return tl;
	}
	
	/**
	 * Writes all seven login columns, uid included, onto every row whose uid equals the Register's
	 * uid; openid comes from the parameter, not from the Register.
	 */
	public void updateUserinfo(Register register,String openid){
		if (null == db) {
			db = this.getWritableDatabase();
		}
		ContentValues values = new ContentValues();
		values.put(UID, register.getUid());
		values.put(TOKEN, register.getToken());
		values.put("nickname", register.getNickname());
		values.put("user_c", register.getUser_c());
		values.put(OPENID, openid);
		values.put(REMARK, register.remark);
		values.put(AREA, register.area);
		String Whereclause = UID + " = ?";
		String[] WhereArgs = new String[] { String.valueOf(register
				.getUid()) };
		db.update(TB_USER_LOGIN, values, Whereclause, WhereArgs);
	}
	/**
	 * Rewrites every token column except remark on all rows carrying the bean's openid.
	 */
	public void updateQQinfo(TencentLogin qq){
		if (null == db) {
			db = this.getWritableDatabase();
		}
		
			ContentValues values = new ContentValues();
			values.put(ACCESS_TOKEN, qq.getAccess_token());
			values.put(EXPIRES_IN, qq.getExpires_in());
			values.put(OPENID, qq.getOpenid());
			values.put(PAY_TOKEN, qq.getPay_token());
			values.put(PF, qq.getPf());
			values.put(PFKEY, qq.getPfkey());
			values.put(RET, qq.getRet());
			values.put(PUSH_SWITCH, qq.pushswitch);
			values.put(AREA, qq.area);
			values.put("firstpush", qq.firstpush);
			String Whereclause = OPENID + " = ? ";
			String[] WhereArgs = new String[] { qq
					.getOpenid() };
			db.update(TB_QZONE_INFO, values, Whereclause, WhereArgs);		
	}
	public void deleteUserinfo(int uid) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		String Whereclause = UID + " = ? ";
		String[] WhereArgs = new String[] { String.valueOf(uid) };
		// The delete runs only after a lookup confirms that a row with this uid exists.
		Register register = selectUserinfo(uid);
		if (register != null) {
			db.delete(TB_USER_LOGIN, Whereclause, WhereArgs);
		}

	}
	public void deleteUserinfo(String openid) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		String Whereclause = OPENID + " = ?";
		String[] WhereArgs = new String[] { openid };
		// Resolves to the one-argument String overload, which matches on openid.
		Register register = selectUserinfo(openid);
		if (register != null) {
			db.delete(TB_USER_LOGIN, Whereclause, WhereArgs);
		}

	}
	public Register selectUserinfo(String openid) {
		if (null == db) {
			db = this.getReadableDatabase();
		}
		Register rt = null;
		String[] selectionArgs = new String[] { String.valueOf(openid) };
		String sql = "select * from " + TB_USER_LOGIN + " where openid= ?";
		Cursor c = db.rawQuery(sql, selectionArgs);
		if (c.moveToNext()) {
			rt = new Register();
			rt.setUid(c.getInt(c.getColumnIndex(UID)));
			rt.setToken(c.getString(c.getColumnIndex(TOKEN)));
			rt.setNickname(c.getString(c.getColumnIndex("nickname")));
			rt.setUser_c(c.getInt(c.getColumnIndex("user_c")));
			rt.openid = c.getString(c.getColumnIndex(OPENID));
			rt.remark = c.getString(c.getColumnIndex(REMARK));
			rt.area = c.getInt(c.getColumnIndex(AREA));
		}
		c.close();
		return rt;

	}
	public void deleteQQinfo(String openid) {
		if (null != db) {
			db = this.getWritableDatabase();
		}
		String Whereclause = OPENID + " =? ";
		String[] WhereArgs = new String[] { openid };
		TencentLogin tl = selectQQinfo(openid);
		// When a token row exists for this openid, the login rows with the same openid are removed
		// first, then the token row.
		if (tl != null) {
			deleteUserinfo(openid);
			db.delete(TB_QZONE_INFO, Whereclause, WhereArgs);

		}

	}
	public Register selectUserinfo(String column, String value) {
		if (null == db) {
			db = this.getReadableDatabase();
		}

		Register rt = null;
		String[] selectionArgs = new String[] { value };
		Cursor c = db.query(TB_USER_LOGIN, columns_user_login, column + "=?",
				selectionArgs, null, null, null);

		// Filters by an arbitrary column name; as in selectQQinfo, the last matching row is
		// returned.
		while (c.moveToNext()) {
			rt = new Register();
			rt.setUid(c.getInt(c.getColumnIndex(UID)));
			rt.setToken(c.getString(c.getColumnIndex(TOKEN)));
			rt.setNickname(c.getString(c.getColumnIndex("nickname")));
			rt.setUser_c(c.getInt(c.getColumnIndex("user_c")));
			rt.openid = c.getString(c.getColumnIndex(OPENID));
			rt.remark = c.getString(c.getColumnIndex(REMARK));
			rt.area = c.getInt(c.getColumnIndex(AREA));
			
		}
		c.close();
		return rt;
	}

	public Register selectUserinfo(String column, String value, String column2,
			String value2) {
		if (null == db) {
			db = this.getReadableDatabase();
		}

		Register rt = null;
		// Both column names are concatenated into the clause and joined with AND, while both
		// values are bound; for example, uid "42" and openid "x" match only rows meeting both.
		String sql = column + " = ? and " + column2 + " = ? ";
		String[] selectionArgs = new String[] { value, value2 };
		Cursor c = db.query(TB_USER_LOGIN, columns_user_login, sql,
				selectionArgs, null, null, null);
		while (c.moveToNext()) {
			rt = new Register();
			rt.setUid(c.getInt(c.getColumnIndex(UID)));
			rt.setToken(c.getString(c.getColumnIndex(TOKEN)));
			rt.setNickname(c.getString(c.getColumnIndex("nickname")));
			rt.setUser_c(c.getInt(c.getColumnIndex("user_c")));
			rt.openid = c.getString(c.getColumnIndex(OPENID));
			rt.remark = c.getString(c.getColumnIndex(REMARK));
			rt.area = c.getInt(c.getColumnIndex(AREA));
		}
		c.close();
		return rt;
	}

	public TencentLogin selectQQinfo(String column, String value) {
		if (null == db) {
			db = this.getReadableDatabase();
		}
		TencentLogin tl = null;
		String[] selectionArgs = new String[] { value };
		Cursor c = db.query(TB_QZONE_INFO, columns_qzone_info, column + "=?",
				selectionArgs, null, null, null);
		while (c.moveToNext()) {
			tl = new TencentLogin();
			tl.setAccess_token(c.getString(c.getColumnIndex(ACCESS_TOKEN)));
			tl.setExpires_in(c.getString(c.getColumnIndex(EXPIRES_IN)));
			tl.setOpenid(c.getString(c.getColumnIndex(OPENID)));
			tl.area = c.getInt(c.getColumnIndex(AREA));
			tl.setPay_token(c.getString(c.getColumnIndex(PAY_TOKEN)));
			tl.setPf(c.getString(c.getColumnIndex(PF)));
			tl.setPfkey(c.getString(c.getColumnIndex(PFKEY)));
			tl.setRet(c.getString(c.getColumnIndex(RET)));
			tl.pushswitch = c.getInt(c.getColumnIndex("pushswitch"));
			tl.firstpush = c.getInt(c.getColumnIndex("firstpush"));
		}
		c.close();
		return tl;
	}
	
	/**
	 * Sets one column to value on rows where keyName equals KeyValue, then closes the handle and
	 * clears the field.
	 */
	public void updateUserinfo(String keyName,String KeyValue, String name,String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		String whereClause = keyName + "=?";
		String[] whereArgs = new String[] { KeyValue };
		ContentValues cv = new ContentValues();
		cv.put(name, value);
		db.update(TB_USER_LOGIN, cv, whereClause, whereArgs);
		db.close();
		db = null;
	}
	/**
	 * Same single-column update, applied to the token table.
	 */
	public void updateQQinfo(String keyName,String KeyValue, String name,String value) {
		if (null == db) {
			db = this.getWritableDatabase();
		}
		String whereClause = keyName + "=?";
		String[] whereArgs = new String[] { KeyValue };
		ContentValues cv = new ContentValues();
		cv.put(name, value);
		db.update(TB_QZONE_INFO, cv, whereClause, whereArgs);
		db.close();
		db = null;
	}
	
	
	/**
	 * 删除指定表
	 * 
	 * @param tableName
	 *            表名
	 */
	public void deleteTable(String tableName) {
		// Drops the named table; any failure, such as the table not existing, is swallowed, and
		// nothing here recreates the table.
		try {
			if (null == db) {
				db = this.getWritableDatabase();
			}
			String deleteSql = "DROP TABLE " + tableName;
			db.execSQL(deleteSql);
		} catch (Exception e) {

		}
	}
}
