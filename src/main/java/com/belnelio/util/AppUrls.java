/*
 * Holds the app's storage directories, base service hosts and relative request paths as static
 * fields, plus three helpers that redirect traffic through the belnelio.host system property. The
 * directory constants are built once, when the class loads, from the external storage root. Each
 * helper reads the property again on every call, so setting it later changes later results only.
 */
package com.belnelio.util;

import android.os.Environment;

import java.io.File;

public final class AppUrls {
	/**
	 * App默认数据根目录
	 */
	public final static String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "belnelio" + File.separator;

	/**
	 * These hosts are not final, so any code may reassign them; host() rewrites only the string
	 * passed to it and leaves these fields unchanged.
	 */
	public static String qzoneUrl = "http://main.app-host.example";
	public static String qzoneBackupUrl = "http://backup.app-host.example";
	public static String wapUrl = "http://wap.app-host.example";
	public static String registerUrl = "http://signup.partner-host.example/qqapi/register";

	/**
	 * The system property belnelio.host ("127.0.0.1:P") moves every hard-coded host where it is
	 * used: an http url becomes http://127.0.0.1:P with its path kept, the push channel
	 * 127.0.0.1:P+1. Unset, the given hosts stay.
	 */
	public static String host(String url) {
		String host = System.getProperty("belnelio.host");
		if (host == null) {
			return url;
		}
		// The search for the first '/' starts just past the "//" of the scheme, so it finds where
		// the path begins. A url whose host is followed by /wap/x keeps /wap/x, and a url with no
		// path gets an empty suffix.
		int path = url.indexOf('/', url.indexOf("//") + 2);
		// The scheme is always rebuilt as http, whatever scheme the input had.
		return "http://" + host + (path < 0 ? "" : url.substring(path));
	}

	public static String pushHost(String host) {
		String setting = System.getProperty("belnelio.host");
		// Keeps the text before the last colon. A setting with no colon makes substring(0, -1)
		// throw.
		return setting == null ? host : setting.substring(0, setting.lastIndexOf(':'));
	}

	public static int pushPort(int port) {
		String setting = System.getProperty("belnelio.host");
		// Parses the text after the last colon and adds one, so a setting ending in :8080 gives
		// port 8081. Text that is not a number throws NumberFormatException.
		return setting == null ? port : Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1)) + 1;
	}
	
	/**
	 * 下载文件目录
	 */
	public final static String downloadDir = rootDir + "download" + File.separator;
	/**
	 * 图片目录
	 */
	public final static String imageDir = rootDir + "image" + File.separator;
	
	/** 注册 */
	public static String regPath = "/wap/belnelio_reg/reg";
	/** 取得全部主播 */
	public static String anchorListPath = "/wap/belnelio_anchor/emceelist_full";
	/** 广告列表 */
	public static String advListPath = "/wap/belnelio_event/adv_list";
	public static String signinEntryPath = "/wap/belnelio_event/signin_entry";
	/** 送礼物 */
	public static String sendGiftPath = "/wap/belnelio_gift/sendgift";
	/** 取得金币 */
	public static String userGoldPath = "/wap/belnelio_userinfo/get_user_gold";
	/** 获取礼物列表 */
	public static String giftListPath = "/wap/belnelio_gift/gift_list";
	/** 获取礼物列表 */
	public static String androidGiftListPath = "/wap/belnelio_gift/android_gift_list";
	/** 发送弹幕 */
	public static String sendMsgPath = "/wap/belnelio_msg/send_msg";
	/** 设置昵称 */
	public static String editNicknamePath = "/wap/belnelio_editnickname/edit_nickname";
	/** 版本升级 */
	public static String updatePath = "/wap/belnelio_check/update";
	/** 进入房间的请求 */
	public static String roomPath = "/wap/belnelio_room/room";
	/** 
	 * 获取个人信息(登录后信息)
	 */
	public static String userGoldPathCopy = "/wap/belnelio_userinfo/get_user_gold";
	/** 周流水排行榜  */
	public static String weekTopPath = "/wap/belnelio_top/week_top";
	/** (即入口)于本周收礼排行 */
	public static String starRankPath = "/wap/belnelio_top/star_rank";
	/** (即入口)于本周消费排行 */
	public static String richRankPath = "/wap/belnelio_top/rich_rank";
	/** 进入房间排行榜 */
	public static String mobileRankPath = "/wap/belnelio_top/mobile_rank";
	/** 本周榜 */
	public static String rankPickHeroPath = "/wap/belnelio_top/rank_pick_hero";
	/** 首页今日最美未开始时地址 */
	public static String todayFirstCostPath = "/wap/belnelio_top/today_first_cost";
	/** 获取反馈列表 */
	public static String suggestionListPath = "/wap/belnelio_suggestion/get_suggestion";
	/** 发送反馈 */
	public static String suggestionInsertPath = "/wap/belnelio_suggestion/insert";
	/** 记录操作时间 接口 belnelio_api/count_time */
	public static String countTimePath = "/wap/belnelio_api/count_time";
}
