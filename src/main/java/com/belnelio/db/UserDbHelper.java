/*
 * Stores the logged-in user and the QZone login data in a local SQLite database, with one table
 * for each. One open handle in mDb is shared by all methods, and each method opens it lazily.
 * updateQzoneInfo and close release the handle, and the next call reopens it. Save methods look a
 * row up by its key first and then insert or update it, so repeated saves add no second row for
 * the same uid or openid. Query methods map columns back onto Register or ItemInfo fields by
 * column name.
 */
package com.belnelio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.Register;
import com.belnelio.util.Logger;

/**
 * 数据库助手，用于提供数据库操作
 * 
 */
public final class UserDbHelper extends SQLiteOpenHelper {

	private static final String USER_LOGIN_TB = "UserLoginTb";
	private static final String QZONE_INFO_TB = "QzoneInfoTb";
	
	/**
	 * uid is the only not-null column and has no unique constraint, so one row per uid holds only
	 * because saveUserLogin checks before it inserts.
	 */
	private static final String CREATE_USER_LOGIN_TB = " create table "+USER_LOGIN_TB+"( uid integer not null, "
			+ "token text, "
			+ "openid text, "
			+ "nickname text, "
			+ "user_c integer, area integer,"
			+ "remark text); ";
    /**
     * This is the projection for queryUserLogin. Its order differs from the table's, which does
     * not matter because rows are read by column name.
     */
    public static String[] userColumns = {
		 "uid",
		 "token" ,
		 "openid" ,
		 "nickname",
		 "user_c" ,
		 "remark",
		 "area"};
	/**
	 * Most columns are declared text, yet area and pushswitch are written from and read into
	 * integer fields. SQLite converts between the two, so the values round-trip.
	 */
	private static final String CREATE_QZONE_INFO_TB = " create table "+QZONE_INFO_TB+
	   "( openid text not null,"
	 + " access_token text,"
	 + " area text,"
	 + "pushswitch text,"
	 + "pay_token text,"
	 + "pf text,"
	 + "pfkey text,"
	 + " ret text,"
	 + " remark text,"
	 + "firstpush Integer,"
	 + " expires_in text)"
	 + " ;";
	
    public static String[] qzoneColumns = {
    	"openid",
   	 "access_token" ,
   	 "area" ,
   	 "pushswitch",
   	 "pay_token" ,
   	 "pf",
   	 "pfkey",
   	"ret",
   	 "remark",
   	"expires_in",
     "firstpush"};
		                              
	
	
	private Logger logger = Logger.getInstance();
	
	private SQLiteDatabase mDb;


	public UserDbHelper(Context context) {
		// Sets the database file name and schema version 1. Raising the version makes onUpgrade
		// rebuild both tables.
		super(context, "kx_show_qzone.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Cached so that the helper methods reuse the handle SQLiteOpenHelper passes in while it
		// creates the tables.
		mDb = db;
//		建立用户信息
		db.execSQL(CREATE_USER_LOGIN_TB);
//		建立QZone信息
		db.execSQL(CREATE_QZONE_INFO_TB);
		logger.debug("CREATE_USER_LOGIN_TB " +CREATE_USER_LOGIN_TB);
		logger.debug("CREATE_QZONE_INFO_TB " +CREATE_QZONE_INFO_TB);
	}

	/**
	 * 关闭链接
	 */
	@Override
	public void close() {
		// Closes only the handle this class cached and clears it. The next method call then opens
		// a fresh one through getWritableDatabase or getReadableDatabase.
		if (mDb != null) {
			mDb.close();
			mDb = null;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and recreates them through onCreate, so all stored
		// login data is lost.
		if (newVersion != oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + " " + USER_LOGIN_TB);
			db.execSQL("DROP TABLE IF EXISTS " + " " +  QZONE_INFO_TB);
			onCreate(db);
		}
	}

	public void saveUserLogin(Register user,String openid){

		if(mDb == null)
			mDb = this.getWritableDatabase();
		int uid = user.getUid();
		if(mDb == null)
			mDb = this.getReadableDatabase();
		// Looks up an existing row for this uid, and only the first matching row is read.
		String sql = "select * from " + USER_LOGIN_TB +" where uid= ?";
		String[] args = new String[]{String.valueOf(uid)};
		
		Cursor c = mDb.rawQuery(sql, args);
		Register u = null;
		 if(c.moveToNext() ) {
			 u = new Register();
			 u.setUid(c.getInt(c.getColumnIndex("uid")));
			 u.setToken(c.getString(c.getColumnIndex("token")));
			 u.setNickname(c.getString(c.getColumnIndex("nickname")));
			 u.setUser_c(c.getInt(c.getColumnIndex("user_c")));
			 u.openid=c.getString(c.getColumnIndex("openid"));
			 u.remark=c.getString(c.getColumnIndex("remark"));
			 u.area = c.getInt(c.getColumnIndex("area"));
		 }
		 c.close();
		 // With no row yet, one is inserted. Otherwise updateUserLogin rewrites every column of
		 // the rows with this uid. In both cases the openid argument is stored, not the one on
		 // user.
		 if(u==null){
			 ContentValues cv = new ContentValues();
			 cv.put("uid", user.getUid());
			 cv.put("token", user.getToken());
			 cv.put("nickname", user.getNickname());
			 cv.put("user_c",user.getUser_c());
			 cv.put("openid", openid);
			 cv.put("remark", user.remark);
			 cv.put("area", user.area);
			 
			 mDb.insert(USER_LOGIN_TB	, null, cv);
		 }else {
			 updateUserLogin(user,openid);
		 }

	}
	
	
	public void saveQzoneInfo(ItemInfo itemInfo){
		if(mDb == null)
			mDb = this.getWritableDatabase();
		// Rows are keyed by openid, which ItemInfo carries in its icon URL field. The other fields
		// map as remark to access_token, detail URL to expires_in, subtitle to pay_token, content
		// to pf, source to pfkey, title to ret, level to pushswitch, count to area and rank to
		// firstpush. getQzoneInfo and queryQzoneInfo read them back the same way.
		ItemInfo qInfo = getQzoneInfo(itemInfo.getIconUrl());
		if(qInfo==null){
			 ContentValues cv = new ContentValues();
			 cv.put("access_token", itemInfo.getRemark());
			 cv.put("expires_in", itemInfo.getDetailUrl());
			 cv.put("openid", itemInfo.getIconUrl());
			 cv.put("pay_token", itemInfo.getSubtitle());
			 cv.put("pf", itemInfo.getContent());
			 cv.put("pfkey", itemInfo.getSource());
			 cv.put("ret",itemInfo.getTitle());
			 cv.put("pushswitch",itemInfo.level);
			 cv.put("area",itemInfo.count);
			 cv.put("firstpush",itemInfo.rank);
			 mDb.insert(QZONE_INFO_TB	, null, cv);
		}else {
			if(mDb == null)
				mDb = this.getWritableDatabase();

			 ContentValues cv = new ContentValues();
			 cv.put("access_token", itemInfo.getRemark());
			 cv.put("expires_in", itemInfo.getDetailUrl());
			 cv.put("openid", itemInfo.getIconUrl());
			 cv.put("pay_token", itemInfo.getSubtitle());
			 cv.put("pf", itemInfo.getContent());
			 cv.put("pfkey", itemInfo.getSource());
			 cv.put("ret",itemInfo.getTitle());

			 cv.put("pushswitch",itemInfo.level);
			 cv.put("area",itemInfo.count);
			 cv.put("firstpush",itemInfo.rank);

			 String whereClause = "openid = ? ";
			 String[] whereArgs = {itemInfo.getIconUrl()};
			 // Writes the same values as the insert, openid included, so the key stays unchanged.
			 mDb.update(QZONE_INFO_TB, cv, whereClause, whereArgs);
		}
	}
	
	public ItemInfo getQzoneInfo(String openId){
		ItemInfo qInfo = null;
		if(mDb == null)
			mDb = this.getReadableDatabase();
		String sql = "select * from " + QZONE_INFO_TB +" where openid = ?";
		
		
		// String.valueOf turns a null openId into the text "null", so the query then matches only
		// rows whose openid is that text.
		String[] args = new String[]{String.valueOf(openId)};
		Cursor c = mDb.rawQuery(sql, args);
		
		 // If several rows share the openid, each pass replaces qInfo and the last row is
		 // returned. With no match the result stays null.
		 while(c.moveToNext() ) {
			 qInfo = new ItemInfo();
				 qInfo.setRemark(c.getString(c.getColumnIndex("access_token")));
				 qInfo.setDetailUrl(c.getString(c.getColumnIndex("expires_in")));
				 qInfo.setIconUrl(c.getString(c.getColumnIndex("openid")));
				 
				 qInfo.count = c.getInt(c.getColumnIndex("area"));
				 qInfo.setSubtitle(c.getString(c.getColumnIndex("pay_token")));
				 qInfo.setContent(c.getString(c.getColumnIndex("pf")));
				 qInfo.setSource(c.getString(c.getColumnIndex("pfkey")));
				 qInfo.setTitle(c.getString(c.getColumnIndex("ret")));
				 qInfo.level = c.getInt(c.getColumnIndex("pushswitch"));
				 qInfo.rank = c.getInt(c.getColumnIndex("firstpush"));
		 }
		 c.close();
		
		return qInfo;
	}
	
	public void updateUserLogin(Register user,String openid){
		if(mDb == null)
			mDb = this.getWritableDatabase();		
		 ContentValues cv = new ContentValues();
		 cv.put("uid", user.getUid());
		 cv.put("token", user.getToken());
		 cv.put("nickname", user.getNickname());
		 cv.put("user_c",user.getUser_c());
		 cv.put("openid", openid);
		 cv.put("remark", user.remark);
		 cv.put("area", user.area);
		 // Every row with this uid is overwritten, uid itself included with the same value.
		 String whereClause = "uid = ?";
		 String[] whereArgs = {String.valueOf(user.getUid())};
		 mDb.update(USER_LOGIN_TB, cv, whereClause, whereArgs);
	}
	public Register queryUserLogin(String col1,String content1,String col2,String content2){
		 Register u = null;
			if(mDb == null)
				mDb = this.getReadableDatabase();
			// col1 and col2 go into the SQL text as given and must be column names of the table.
			// Only content1 and content2 are bound as parameters, so ("uid", "7", "openid", "abc")
			// selects rows with uid 7 and openid abc.
			String selection =  col1 +" = ? and "+col2+" = ? ";
			 String[] selectionArgs = {content1,content2};
			 Cursor c = mDb.query(USER_LOGIN_TB, userColumns, selection,
					 selectionArgs, null, null, null);
			 // As in getQzoneInfo, the last matching row wins and no match returns null.
			 while(c.moveToNext() ) {
				 u = new Register();
				 u.setUid(c.getInt(c.getColumnIndex("uid")));
				 u.setToken(c.getString(c.getColumnIndex("token")));
				 u.setNickname(c.getString(c.getColumnIndex("nickname")));
				 u.setUser_c(c.getInt(c.getColumnIndex("user_c")));
				 u.openid=c.getString(c.getColumnIndex("openid"));
				 u.remark=c.getString(c.getColumnIndex("remark"));
				 u.area = c.getInt(c.getColumnIndex("area"));
			 }
			 c.close();
			 return u;
	}
	
	public ItemInfo queryQzoneInfo(String col1,String content1){
		 ItemInfo qInfo = null;
			if(mDb == null)
				mDb = this.getReadableDatabase();
			// Same rule as queryUserLogin: col1 is placed in the SQL text and content1 is bound.
			String selection =  col1 +"=?" ;
			 String[] selectionArgs = {content1};
			 Cursor c = mDb.query(QZONE_INFO_TB, qzoneColumns, selection,
					 selectionArgs, null, null, null);
			 while(c.moveToNext() ) {
				 qInfo = new ItemInfo();
				 qInfo.setRemark(c.getString(c.getColumnIndex("access_token")));
				 qInfo.setDetailUrl(c.getString(c.getColumnIndex("expires_in")));
				 qInfo.setIconUrl(c.getString(c.getColumnIndex("openid")));
				 
				 qInfo.count = c.getInt(c.getColumnIndex("area"));
				 qInfo.setSubtitle(c.getString(c.getColumnIndex("pay_token")));
				 qInfo.setContent(c.getString(c.getColumnIndex("pf")));
				 qInfo.setSource(c.getString(c.getColumnIndex("pfkey")));
				 qInfo.setTitle(c.getString(c.getColumnIndex("ret")));
				 qInfo.level = c.getInt(c.getColumnIndex("pushswitch"));
				 qInfo.rank = c.getInt(c.getColumnIndex("firstpush"));
			 }
			 c.close();
			return qInfo;
	}
	 
	 public void updateQzoneInfo(String keyCol,String keyContent,String col1,String content1){
		 if(mDb == null)
				mDb = this.getWritableDatabase();
		 // Sets the one column col1 to content1 on every row where keyCol equals keyContent,
		 // leaving the other columns untouched.
		 String whereClause =  keyCol +"=?";
		 String[] whereArgs = {keyContent};
		 ContentValues cv = new ContentValues();
			cv.put(col1, content1);
			mDb.update(QZONE_INFO_TB, cv, whereClause, whereArgs);
			// Unlike the other methods, this one does not leave the shared handle open after it
			// returns.
			mDb.close();
			// let the next call reopen the database
			mDb = null;
	 }

}
