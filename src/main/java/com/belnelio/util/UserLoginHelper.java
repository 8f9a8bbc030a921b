/*
 * Keeps one shared instance that reads and writes login rows through a DBHelper, keyed by the
 * application's current openId or by a passed openid. getInstance must run first: it creates the
 * instance once, but it replaces the static DBHelper with one built from the given context on
 * every call, and every other method uses that helper. The last Register read by getUserinfo stays
 * cached in the instance until clearUserinfo.
 */
package com.belnelio.util;

import android.content.Context;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.common.TencentLogin;
import com.belnelio.bean.http.Register;
import com.belnelio.database.DBHelper;

public class UserLoginHelper {
	private static UserLoginHelper userLoginHelper;//构建单例
	private Register register;//userinfo
	private static DBHelper helper;//数据访问DBHelper
	private boolean isLogin;//是否登陆
	public static final String ISOPEN="isopen";//是否打开服务开关 表字段
	public static final String LASTID="lastid";
	public static final String USERINFO="userinfo";
	private UserLoginHelper(){
		
		
	}
	
	public static UserLoginHelper getInstance(Context context){
		if(userLoginHelper==null){
			userLoginHelper=new UserLoginHelper();
		}
		
		helper=new DBHelper(context);
		return userLoginHelper;
	}
	/**
	 * 设置服务开关
	 * @param isOn
	 */
	public void setServiceOff(boolean isOn){
		// true stores 0 and false stores 1, and getServiceOff maps 0 back to true, so
		// setServiceOff(x) followed by getServiceOff() returns x.
		if(isOn)
			helper.updateQQinfo("openid", BelneLioApplication.getInstance().openId, "pushswitch",String.valueOf(0));
		else
			helper.updateQQinfo("openid", BelneLioApplication.getInstance().openId, "pushswitch",String.valueOf(1));		
		Logger.getInstance().error("状态值："+isOn);
	}
	/**
	 * 获取服务开关状态值
	 * @return
	 */
	public boolean getServiceOff(){
		TencentLogin tencentLogin=helper.selectQQinfo("openid", BelneLioApplication.getInstance().openId);
		Logger.getInstance().error("当前的状态值："+tencentLogin.pushswitch);		
		return tencentLogin.pushswitch==0?true:false;
	}
	/**
	 * 是否第一次推送
	 * @return
	 */
	public boolean isFirstPush(){
		TencentLogin tencentLogin=helper.selectQQinfo("openid", BelneLioApplication.getInstance().openId);
		// Stays true until setFirstPush writes 1 for the current openId.
		return tencentLogin.firstpush==0?true:false;
	}
	/**
	 *设置已推送过
	 */
	public void setFirstPush(){
		helper.updateQQinfo("openid", BelneLioApplication.getInstance().openId, "firstpush", String.valueOf(1));
	}
	/**
	 * 存入sqlite数据库
	 * @param register
	 * @param openid
	 */
	public void saveUserInfo(Register register,String openid){
		helper.insertUserinfo(register, openid);
				
		
		
	}
	/**
	 * 更新表字段数据
	 * @param register
	 * @param openid
	 */
	public void updateUserInfo(Register register,String openid){
		helper.updateUserinfo(register, openid);
		
	}
	/**
	 * 获取用户信息
	 * @param opeinid
	 * @return
	 */
	public Register getUserinfo(String opeinid){
		//由openid获取TencentLogin，再按其openid和area查询用户信息
		TencentLogin tencentLogin=helper.selectQQinfo("openid", opeinid);//获取TencentLogin
		
		// With no matching row, the register cached by an earlier call, or null, is returned
		// unchanged.
		if(tencentLogin!=null){
			register=helper.selectUserinfo("openid", tencentLogin.getOpenid(), "area", String.valueOf(tencentLogin.area));//获取用户信息
			
		}
		
		return register;
	}
	
	/**
	 * 清空登陆的用户信息
	 */
	public void clearUserinfo(){
		register=null;
		helper.deleteTable("UserLoginTb");
	}

}
