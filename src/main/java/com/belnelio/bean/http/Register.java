/*
 * Holds one user's account profile as a plain bean. It covers identity (uid, numid, nickname,
 * token), level and VIP values, push connection settings, title and badge values, a coin balance
 * and three numbered VIP tiers, each with image and time strings. Each private field is read and
 * written only through a matching getter and setter, which store and return values as given, with
 * no checks. The public string constants name keys that match most fields by name. The area,
 * openid and remark fields are public and have no accessors, so callers set and read them
 * directly.
 */
package com.belnelio.bean.http;

/**
 * Carries no logic or validation. An int field that was never set reads 0 and a String field reads
 * null, so callers that show text must handle null.
 */
public class Register {
	
	private int uid;
	private String nickname;
	private String token;
	/**
	 * The setter stores any int, so values other than the two noted beside the field are kept as
	 * they are.
	 */
	private int sex;//1： 男 0： 女
	private int level;
	private int vip;
	private String push_suggest;//连接地址
	private String push_sign;//广播签名
	private String push_plat;//广播平台http
	/**
	 * An int holds values only up to 2,147,483,647, so anything stored here must fit that range.
	 */
	private int push_timestamp;//过期时间
    private String master_cn;  //主播称号
    private String master_c_img;  //主播称号背景
    private int is_master;     //是否是主播
    private String appface;//原头像
	 private String numid;
	 private int master_c;
	 private String user_cn;
	 private int user_c;
     private String user_c_img;  //用户称号背景
     /**
      * The balance is kept as text rather than as a number like level and vip, so a caller doing
      * arithmetic on it must parse it first.
      */
     private String coin;
     /**
      * The three tiers are held as separate ints, and each one matches the vipN_img, vipN_time and
      * vipN_img_android fields below that share its digit.
      */
     private int vip1;
     private int vip2;
     private int vip3;
     
     /**
      * The time values are Strings, so nothing here parses or compares them as dates.
      */
     private String vip1_img;
     private String vip1_time;
     private String vip2_img;
     private String vip2_time;
     private String vip3_img;
     private String vip3_time;
     
     /**
      * These are separate fields from the vipN_img fields above, and each is set on its own, so
      * filling one does not fill the other.
      */
     private String vip1_img_android;
     private String vip2_img_android;
     private String vip3_img_android;
     
     /**
      * Key names for the fields: most keys equal the field name, so for example UID is the key
      * "uid" for the field uid.
      */
     public static final String UID="uid";
     public static final String NICKNAME="nickname";//用户昵称
     public static final String LEVEL="level";//int 等级
     public static final String VIP="vip";//int vip
     public static final String SEX="sex";//int 0: 女 1: 男
     
     public static final String PUSH_SUGGEST="push_suggest";
     /**
      * This key is "pushtoken", not the field name push_sign, so a lookup by field name and a
      * lookup by this constant use different keys.
      */
     public static final String PUSH_SIGN="pushtoken";
     /**
      * Like PUSH_SIGN, this key and PUSH_TIMESTAMP use shorter names ("plat", "timestamp") than
      * the fields push_plat and push_timestamp.
      */
     public static final String PUSH_PLAT="plat";
     public static final String PUSH_TIMESTAMP="timestamp";
     public static final String TOKEN="token";
    
     public static final String COIN="coin";
     
    
     public static final String IS_MASTER="is_master";//int 主播
     public static final String APPFACE="appface";//原头像
     public static final String NUMID="numid";
   
     public static final String MASTER_C="master_c";
    
     public static final String USER_C="user_c";
    
     public static final String VIP1="vip1";
     public static final String VIP2="vip2";
     public static final String VIP3="vip3";
    
     public static final String MASTER_C_IMG="master_c_img";
     public static final String MASTER_CN="master_cn";
     
     public static final String USER_CN="user_cn";
    
     public static final String USER_C_IMG="user_c_img";
     
     public static final String VIP1_IMG="vip1_img";
     public static final String VIP1_TIME="vip1_time";
     public static final String VIP2_IMG="vip2_img";
     public static final String VIP2_TIME="vip2_time";
     public static final String VIP3_IMG="vip3_img";
     public static final String VIP3_TIME="vip3_time";
     
     public static final String VIP1_IMG_ANDROID="vip1_img_android";
     public static final String VIP2_IMG_ANDROID="vip2_img_android";
     public static final String VIP3_IMG_ANDROID="vip3_img_android";
     
     /**
      * The key "area" matches the public area field below, just as REMARK and OPENID match remark
      * and openid.
      */
     public static final String CURRENT_AREA="area";
     public static final String REMARK="remark";
     public static final String OPENID="openid";
     
     /**
      * These three fields are public and have no getter or setter, unlike the private fields
      * above. area is an int while openid and remark are Strings.
      */
     public int area;
     public String openid;
     public String remark;
     
	/**
	 * Each accessor from here on returns or replaces its field as it is. Setters accept null for
	 * String fields and do no range checks on int fields.
	 */
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
    public String getMaster_cn() {
        return master_cn;
    }
    public void setMaster_cn(String master_cn) {
        this.master_cn = master_cn;
    }
    public String getMaster_c_img() {
        return master_c_img;
    }
    public void setMaster_c_img(String master_c_img) {
        this.master_c_img = master_c_img;
    }
    public int getIs_master() {
        return is_master;
    }
    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }
    public String getAppface() {
		return appface;
	}
	public void setAppface(String appface) {
		this.appface = appface;
	}
	 
	 public String getNumid() {
		return numid;
	}
	public void setNumid(String numid) {
		this.numid = numid;
	}
	 public int getMaster_c() {
		return master_c;
	 }
	 public void setMaster_c(int master_c) {
		this.master_c = master_c;
	}
	public String getUser_cn() {
		return user_cn;
	}
	public void setUser_cn(String user_cn) {
		this.user_cn = user_cn;
	}
	public int getUser_c() {
		return user_c;
	}
	public void setUser_c(int user_c) {
		this.user_c = user_c;
	}
	public String getUser_c_img() {
		return user_c_img;
	}
	 public void setUser_c_img(String user_c_img) {
		this.user_c_img = user_c_img;
	}
	 public String getCoin() {
		return coin;
	}
	public void setCoin(String coin) {
		this.coin = coin;
	}
	public int getVip1() {
		return vip1;
	}
	public void setVip1(int vip1) {
		this.vip1 = vip1;
	}
	public int getVip2() {
		return vip2;
	}
	public void setVip2(int vip2) {
		this.vip2 = vip2;
	}
	public int getVip3() {
		return vip3;
	}
	public void setVip3(int vip3) {
		this.vip3 = vip3;
	}
	public String getVip1_img() {
		return vip1_img;
	}
	public void setVip1_img(String vip1_img) {
		this.vip1_img = vip1_img;
	}
	public String getVip2_img() {
		return vip2_img;
	}
	public void setVip2_img(String vip2_img) {
		this.vip2_img = vip2_img;
	}
	public String getVip3_img() {
		return vip3_img;
	}
	public void setVip3_img(String vip3_img) {
		this.vip3_img = vip3_img;
	}
	 public String getVip1_time() {
			return vip1_time;
		}
    public void setVip1_time(String vip1_time) {
		this.vip1_time = vip1_time;
	}
    public String getVip2_time() {
		return vip2_time;
	}
	public void setVip2_time(String vip2_time) {
		this.vip2_time = vip2_time;
	}
	public String getVip3_time() {
		return vip3_time;
	}
	public void setVip3_time(String vip3_time) {
		this.vip3_time = vip3_time;
	}
	
	public String getVip1_img_android() {
        return vip1_img_android;
    }
    public void setVip1_img_android(String vip1_img_android) {
        this.vip1_img_android = vip1_img_android;
    }
    public String getVip2_img_android() {
        return vip2_img_android;
    }
    public void setVip2_img_android(String vip2_img_android) {
        this.vip2_img_android = vip2_img_android;
    }
    public String getVip3_img_android() {
        return vip3_img_android;
    }
    public void setVip3_img_android(String vip3_img_android) {
        this.vip3_img_android = vip3_img_android;
    }
    public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getPush_suggest() {
		return push_suggest;
	}
	public void setPush_suggest(String push_suggest) {
		this.push_suggest = push_suggest;
	}
	public String getPush_sign() {
		return push_sign;
	}
	public void setPush_sign(String push_sign) {
		this.push_sign = push_sign;
	}
	public String getPush_plat() {
		return push_plat;
	}
	public void setPush_plat(String push_plat) {
		this.push_plat = push_plat;
	}
	public int getPush_timestamp() {
		return push_timestamp;
	}
	public void setPush_timestamp(int push_timestamp) {
		this.push_timestamp = push_timestamp;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	} 
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	} 

}
