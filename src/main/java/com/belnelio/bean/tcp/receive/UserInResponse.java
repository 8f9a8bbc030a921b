package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户进入广播
 */
public class UserInResponse extends CMDBean implements Serializable {
	public static final String USER_IN_ACTION = "QQ_UserInNotification";
	private UserInfoBean userInfoBean;
	private int uid;
	private Info info;

	public UserInfoBean getUserInfoBean() {
		return userInfoBean;
	}

	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}

	public UserInResponse() {
		super();
	}

	public long getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public class Info implements Serializable {
		private String timeline;
		private int user_c;
		private int is_new;
		private int is_invisible;
		private int is_red;
		private int is_power;
		
		private int is_room_sales_person;
		/*巡查管理*/
		private int is_patrol_manage;

		private Car car;

		private FirstPay first_pay;

		public Car getCar() {
			return car;
		}

		public void setCar(Car car) {
			this.car = car;
		}

		public int getIs_new() {
			return is_new;
		}

		public void setIs_new(int is_new) {
			this.is_new = is_new;
		}

		public int getIs_invisible() {
			return is_invisible;
		}

		public void setIs_invisible(int is_invisible) {
			this.is_invisible = is_invisible;
		}

		public int getIs_red() {
			return is_red;
		}

		public void setIs_red(int is_red) {
			this.is_red = is_red;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

		public int getUser_c() {
			return user_c;
		}

		public void setUser_c(int user_c) {
			this.user_c = user_c;
		}
		
		
		public int getIs_power() {
			return is_power;
		}

		public void setIs_power(int is_power) {
			this.is_power = is_power;
		}

		public FirstPay getFirst_pay() {
			return first_pay;
		}

		public void setFirst_pay(FirstPay first_pay) {
			this.first_pay = first_pay;
		}

		public int getIs_room_sales_person() {
			return is_room_sales_person;
		}

		public void setIs_room_sales_person(int is_room_sales_person) {
			this.is_room_sales_person = is_room_sales_person;
		}

		public int getIs_patrol_manage() {
			return is_patrol_manage;
		}

		public void setIs_patrol_manage(int is_patrol_manage) {
			this.is_patrol_manage = is_patrol_manage;
		}
	}

	public class Car implements Serializable {
		private int carid;
		private String logoid;
		private String cname;
		private int ccoin;
		private int swf;

		public int getCarid() {
			return carid;
		}

		public void setCarid(int carid) {
			this.carid = carid;
		}

		public String getLogoid() {
			return logoid;
		}

		public void setLogoid(String logoid) {
			this.logoid = logoid;
		}

		public String getCname() {
			return cname;
		}

		public void setCname(String cname) {
			this.cname = cname;
		}

		public int getCcoin() {
			return ccoin;
		}

		public void setCcoin(int ccoin) {
			this.ccoin = ccoin;
		}

		public int getSwf() {
			return swf;
		}

		public void setSwf(int swf) {
			this.swf = swf;
		}
	}

	public class FirstPay implements Serializable {

		private String title;
		private int level;

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	@Override
	public void run() {
		Log.i("devlog","userIn...................................");
		 JSONObject infodicJsonObject = this.getCmdInfoJsonObject();
		 UserInResponse obj = new UserInResponse();
		 UserInfoBean user_info_detail = new UserInfoBean();
		 try {
		 obj.setUid((Integer) infodicJsonObject.get("uid"));
		 JSONObject
		 infoJsonObject=((JSONObject)infodicJsonObject.get("info"));//解析info数据
		 Info info = gson.fromJson(infoJsonObject.toString(), Info.class);
		 obj.setInfo(info);
		 
		 JSONObject ss_userJsonObject = new JSONObject((infodicJsonObject.get("SS_USERS")).toString().replace("\\\"", "\"").replace("\\u0000", "")); // 解析SS_USERS数据
		 
		 JSONObject infoBeanJsonObject=(JSONObject)
				 ss_userJsonObject.get((infodicJsonObject.get("uid")).toString()); //解析SS_USERS里的数据，用户信息
		 user_info_detail.setSORTKEY((Integer)infoBeanJsonObject.get("SORTKEY"));
		 user_info_detail.setAdmin((Integer)infoBeanJsonObject.get("admin"));
		 user_info_detail.setIsgoodid((String)infoBeanJsonObject.get("isgoodid"));
		 user_info_detail.setMaster_c((Integer)infoBeanJsonObject.get("master_c"));
		 user_info_detail.setMaster_cn((String)infoBeanJsonObject.get("master_cn"));
		 user_info_detail.setMaster_title((String)infoBeanJsonObject.get("master_title"));
		 user_info_detail.setNickname((String)infoBeanJsonObject.get("nickname"));
		 user_info_detail.setNumid((String)infoBeanJsonObject.get("numid"));
		 user_info_detail.setRoomid((Integer)infoBeanJsonObject.get("roomid"));
		 user_info_detail.setSex((String)infoBeanJsonObject.get("sex"));
		 user_info_detail.setUid((Integer)infoBeanJsonObject.get("uid"));
		 user_info_detail.setUser_c((Integer)infoBeanJsonObject.get("user_c"));
		 user_info_detail.setUser_cn((String)infoBeanJsonObject.get("user_cn"));
		 user_info_detail.setUser_title((String)infoBeanJsonObject.get("user_title"));
		 user_info_detail.setIs_invisible((Integer)infoBeanJsonObject.get("is_invisible"));
		 if (infoBeanJsonObject.get("vip") instanceof Integer) {
			 user_info_detail.setVip((Integer)infoBeanJsonObject.get("vip"));
		    }else{
		    	user_info_detail.setVip(Integer.parseInt((String)infoBeanJsonObject.get("vip")));
		    }
		 obj.setUserInfoBean(user_info_detail);
		 EventBus.getInstance().post(obj, new CacheKey(USER_IN_ACTION));		
		 } catch (JSONException e) {
		 e.printStackTrace();
		 }
		
	}

}
