/*
 * Reports named analytics events and page lifecycle calls to third-party statistics SDKs, using
 * static methods that keep no state of their own. Most report methods read the saved server index
 * through CommonUtils.getSavedServerIndex and map it to a per-index event name with a switch. They
 * hand that name to sendEvent, which forwards it to MobclickAgent and TCAgent. Some methods send a
 * fixed name, reportEvent takes the name from its caller, reportUserCenterSwitch picks a name from
 * a caller-given type, and reportEnterLiving also reads the registered user from
 * BelneLioApplication. trackResume and trackPause are the only methods that reach StatService.
 */
package com.belnelio.util;

import android.app.Activity;
import android.content.Context;

import com.belnelio.BelneLioApplication;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟 事件统计类
 */
public final class EventTracker
{

	/**
	 * 发送友盟,talking事件统计
	 * @param context
	 * @param eventName
	 */
	private static void sendEvent(Context context, String eventName)
	{
		// Every event goes to both receivers with the identical name, MobclickAgent.onEvent first and then
		// TCAgent.onEvent. StatService never receives events here, only the resume and pause calls
		// below. No null or empty check is made, so an empty name left by a switch that matched
		// nothing is forwarded as it stands.
		MobclickAgent.onEvent(context, eventName);
		TCAgent.onEvent(context, eventName);
	}

	/**
	 * Index 0 and 1 fall through to the same name, so the two are not told apart in the reports.
	 * For example, index 1 gives "RegisterOneZone" and index 3 gives "RegisterThreeZone".
	 */
	public static void reportRegister(Context context)
	{
		// Starting from an empty string keeps the variable assigned on every path, so an index
		// outside 0 to 3 still reaches sendEvent with that empty name.
		String  eventName = "";
		//默认为未检测到瓜分区域
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "RegisterOneZone";
			break;
		case 2:
			eventName = "RegisterTwoZone";
			break;
		case 3:
			eventName = "RegisterThreeZone";
			break;

		default:
			break;
		}
		// The call sits after the switch, so exactly one event name is sent per call whatever the
		// index.
		sendEvent(context, eventName);
	}
	/**
	 * 搜索
	 * @param context
	 */
	public static void reportSearch(Context context){
		// This uses the same mapping as reportRegister: index 0 and 1 give "Search", 2 gives
		// "SearchTwo" and 3 gives "SearchThree", while other values leave the name empty.
		String eventName = "";
		switch (CommonUtils.getSavedServerIndex(context)) { 
		case 0:
		case 1:
			eventName = "Search";
			break;
		case 2:
			eventName = "SearchTwo";
			break;
		case 3:
			eventName = "SearchThree";
			break;
		default:
			break;
		}
		sendEvent(context, eventName);
	}
    /**
     * 搜索进房
     * @param context
     */
	public static void reportEnterBySearch(Context context){
		// Index 2, for example, yields "EnterBySearchTwo". Any value outside 0 to 3 keeps the
		// empty name, which is still sent below.
		String eventName = "";
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "EnterBySearch";
			break;
		case 2:
			eventName = "EnterBySearchTwo";
			break;
		case 3:
			eventName = "EnterBySearchThree";
			break;
		default:
			break;
		}
		sendEvent(context, eventName);
	}
	
	/**
	 * 直播间公屏发送消息
	 * @param context
	 */
    public static void reportSendMessage(Context context){
    	// A fixed "SendMessage" goes out before the index is read, so every call yields two event
    	// names. Index 2, for instance, sends "SendMessage" and then "SendMessageByTwo", and an
    	// index outside 0 to 3 sends "SendMessage" followed by an empty name.
    	sendEvent(context, "SendMessage");
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "SendMessageByOne";
			break;
		case 2:
			eventName = "SendMessageByTwo";
			break;
		case 3:
			eventName = "SendMessageByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    /**
     * 送礼物
     * @param context
     */
    public static void reportSendGift(Context context){
    	// As in reportSendMessage, the plain "SendGift" is sent first and unconditionally, then
    	// the per-index name. Each call therefore makes four SDK calls: two names, each sent to
    	// MobclickAgent and TCAgent.
    	sendEvent(context, "SendGift");
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "SendGiftByOne";
			break;
		case 2:
			eventName = "SendGiftByTwo";
			break;
		case 3:
			eventName = "SendGiftByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    /**藏集转换直播
     * 
     * @param context
     */
    public static void reportCollectToLive(Context context){
    	// Index 0 and 1 give "CollectToLiveByOne" and index 2 gives "CollectToLiveByTwo". An
    	// unmatched index sends the empty name.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "CollectToLiveByOne";
			break;
		case 2:
			eventName = "CollectToLiveByTwo";
			break;
		case 3:
			eventName = "CollectToLiveByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    /**进入藏集
     * 
     * @param context
     */
    public static void reportEnterCollect(Context context){
    	// Index 0 and 1 share "EnterCollectByOne", and index 3 sends "EnterCollectByThree".
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "EnterCollectByOne";
			break;
		case 2:
			eventName = "EnterCollectByTwo";
			break;
		case 3:
			eventName = "EnterCollectByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    /**通知直播
     * 
     * @param context
     */
    public static void reportNotifyToLive(Context context){
    	// The strings passed on are exactly these literals, so editing one changes the event name
    	// the SDKs receive.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "NotifiToLiveByOne";
			break;
		case 2:
			eventName = "NotifiToLiveByTwo";
			break;
		case 3:
			eventName = "NotifiToLiveByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    /**点播
     * 
     * @param context
     */
    public static void reportLoadVideo(Context context){
    	// As in the other per-index methods, index 2 selects "LoadVideoByTwo", and any index not
    	// in 0 to 3 leaves the empty name to be sent.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "LoadVideoByOne";
			break;
		case 2:
			eventName = "LoadVideoByTwo";
			break;
		case 3:
			eventName = "LoadVideoByThree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
	}
    
    /**
     * 进入房间
     * 
     * @param context
     */
    public static void reportEnterLiving(Context context)
    {
       // The name stays empty when no register object exists, so a user with none still triggers
       // one sendEvent call with an empty name.
       String  eventName = "";

       // This null check guards the getSex() calls in the cases below, each of which fetches the
       // register again.
       if (null != BelneLioApplication.getInstance().getRegister()) {
    	   switch(CommonUtils.getSavedServerIndex(context)){
    	   case 0:
    	   case 1:		
    	     // A getSex() result of 0 picks the name with the extra "F" ending, and any other
    	     // value picks the plain one. For index 1 and sex 0 the name is "EnterLivingByOneF";
    	     // for index 1 and sex 1 it is "EnterLivingByOne".
    	     eventName = BelneLioApplication.getInstance().getRegister().getSex() == 0 ? "EnterLivingByOneF" : "EnterLivingByOne";
    		 break;
    	   case 2:
    	     eventName = BelneLioApplication.getInstance().getRegister().getSex() == 0 ? "EnterLivingByTwoF" : "EnterLivingByTwo";
    		 break;
    	   case 3:
    	     eventName = BelneLioApplication.getInstance().getRegister().getSex() == 0 ? "EnterLivingByThreeF" : "EnterLivingByThree";
    		 break;
    	   default:
    		   break;
    	   }
       }
       // This call is reached on every path, including a null register and an index outside 0 to
       // 3, and both of those send the empty name.
       sendEvent(context, eventName);
        
    }
    
    /**
     * 报送，只传参数
     * @param eventName
     */
    public static void reportEvent(Context context, String eventName)
    {	
    	// The caller's name is passed on unchanged, with no server-index suffix, so callers choose
    	// the full event name themselves.
    	sendEvent(context, eventName);
    }

    /**
     * 推荐应用
     * @param context
     */
    public static void reportRecommendApp(Context context){
    	// Fixed names like this one ignore the server index, so the same event name is counted
    	// under every index.
    	sendEvent(context, "RecommendApp");
    }

    /**
     * 首页切换地区
     * @param context
     */
    public static void reportIndexSwitchArea(Context context){
    	sendEvent(context, "IndexSwitchArea");
    }
    
    /**
     * 个人中心页面切换
     * @param context
     */
    public static void reportUserCenterSwitch(Context context, int type){
    	// This switches on the caller's type argument, not on the saved server index. Type 1 sends
    	// "UserCenterSwitch", 2 and 3 append that digit, and any other value, 0 included, sends
    	// nothing, because sendEvent is only called inside the cases.
    	switch (type) {
		case 1:
			sendEvent(context, "UserCenterSwitch");
			break;
		case 2:
			sendEvent(context, "UserCenterSwitch2");
			break;
		case 3:
			sendEvent(context, "UserCenterSwitch3");
			break;

		default:
			break;
		}
    }
    
    /**
     * 登入成功
     * @param context
     */
    public static void reportLoginSuccess(Context context){
    	// sendEvent is called inside each case, so an index outside 0 to 3 sends no event at all.
    	// This differs from the methods that pre-assign an empty name and send it after the
    	// switch.
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			sendEvent(context, "LoginSuccess1");
			break;
		case 2:
			sendEvent(context, "LoginSuccess2");
			break;
		case 3:
			sendEvent(context, "LoginSuccess3");
			break;
		default:
			break;
		}
    }
    /**
     * 任务领取阳辉
     * @param context
     */
    public static void reportGainSun(Context context){
    	// The task methods from here append lower-case words rather than digits: index 2 gives
    	// "GainSuntwo" and index 3 gives "GainSunthree".
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "GainSunone";
			break;
		case 2:
			eventName = "GainSuntwo";
			break;
		case 3:
			eventName = "GainSunthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 任务入口
     * @param context
     */
    public static void reportTrainMenu(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Trainmenone";
			break;
		case 2:
			eventName = "Trainmentwo";
			break;
		case 3:
			eventName = "Trainmenthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 点击领取阳辉
     * @param context
     */
    public static void reportGainMenu(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Gainmenone";
			break;
		case 2:
			eventName = "Gainmentwo";
			break;
		case 3:
			eventName = "Gainmenthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 发送试讲直播    分享
     * @param context
     */
    public static void reportSendMenu(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Sendmenone";
			break;
		case 2:
			eventName = "Sendmentwo";
			break;
		case 3:
			eventName = "Sendmenthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
    }

    public static void reportShare(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Shareone";
			break;
		case 2:
			eventName = "Sharetwo";
			break;
		case 3:
			eventName = "Sharethree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 邀请好友    微信好友的进入
     * @param context
     */
    public static void reportInvite(Context context){
    	// Index 0 and 1 send "Invateone". The literals are passed on exactly as written.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Invateone";
			break;
		case 2:
			eventName = "Invatetwo";
			break;
		case 3:
			eventName = "Invateothree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 分享至微信
     * @param context
     */
    public static void reportShareWeixin(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Shareweixinone";
			break;
		case 2:
			eventName = "Shareweixintwo";
			break;
		case 3:
			eventName = "Shareweixinthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 分享到朋友圈
     * @param context
     */
    public static void reportShareFriend(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Sharefriendone";
			break;
		case 2:
			eventName = "Sharefriendtwo";
			break;
		case 3:
			eventName = "Sharefriendthree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    /**
     * 已看完
     * @param context
     */
    public static void reportHaveSee(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "Haveseeone";
			break;
		case 2:
			eventName = "Haveseetwo";
			break;
		case 3:
			eventName = "Haveseethree";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);

    }
    
    /**
     * 私聊
     * @param context
     */
    public static void reportPrivateChat(Context context){
    	// Private chat names end in two-digit numbers, so index 2 gives "PrivateChat02".
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			eventName = "PrivateChat01";
			break;
		case 2:
			eventName = "PrivateChat02";
			break;
		case 3:
			eventName = "PrivateChat03";
			break;
		default:
			break;
		}
    	sendEvent(context, eventName);
    }
	
	/**
	 * 页面恢复时通知各统计平台
	 * @param activity
	 */
	public static void trackResume(Activity activity)
	{
		// The three SDKs get the same activity object in the order MobclickAgent, TCAgent,
		// StatService. trackPause uses the same order, so the two form a matching pair for one
		// activity.
		MobclickAgent.onResume(activity);
		TCAgent.onResume(activity);
		StatService.onResume(activity);
	}

	/**
	 * 页面暂停时通知各统计平台
	 * @param activity
	 */
	public static void trackPause(Activity activity)
	{
		// This mirrors trackResume, and unlike sendEvent it reaches StatService as well.
		MobclickAgent.onPause(activity);
		TCAgent.onPause(activity);
		StatService.onPause(activity);
	}
	
	/**
	 * 流量开关
	 * @param context
	 */
	public static void reportFlowSwitch(Context context)
	{
		// As in reportLoginSuccess, names are sent from inside the cases, so an unmatched index
		// sends nothing.
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			sendEvent(context, "FlowSwitch1");
			break;
		case 2:
			sendEvent(context, "FlowSwitch2");
			break;
		case 3:
			sendEvent(context, "FlowSwitch3");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 关闭麦克风
	 * @param context
	 */
	public static void reportCloseVoice(Context context){
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			sendEvent(context, "CloseVoice1");
			break;
		case 2:
			sendEvent(context, "CloseVoice2");
			break;
		case 3:
			sendEvent(context, "CloseVoice3");
			break;
		default:
			break;
		}	
	}
	
	/**
	 * 关闭摄像头
	 * @param context
	 */
	public static void reportCloseVideo(Context context){
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			sendEvent(context, "CloseVideo1");
			break;
		case 2:
			sendEvent(context, "CloseVideo2");
			break;
		case 3:		
			sendEvent(context, "CloseVideo3");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 全部关闭
	 * @param context
	 */
	public static void reportCloseAll(Context context){
		// Index 0 and 1 both send "Closeall1", while index 2 and 3 send the names ending in their
		// own digit.
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 0:
		case 1:
			sendEvent(context, "Closeall1");
			break;
		case 2:
			sendEvent(context, "Closeall2");
			break;
		case 3:
			sendEvent(context, "Closeall3");
			break;
		default:
			break;
		}	
	}
	
	
	/**
	 * There is no case 0 here, so index 0 sends nothing. In the close and flow methods above,
	 * index 0 shares the name of index 1 instead.
	 */
	public static void reportActivity(Context context){
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			sendEvent(context, "Activity1");
			break;
		case 2:
			sendEvent(context, "Activity2");
			break;
		case 3:
			sendEvent(context, "Activity3");
			break;
		default:
			break;
		}	
	}
	
	/**
	 * 厅主页一用户签到按钮次数
	 * @param context
	 */
	public static void reportHallSignInCount(Context context){
		// From this method on, case 0 is absent and the name starts empty, so index 0 reaches
		// sendEvent with an empty name rather than the index 1 name.
		String eventName = "";
		switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "HallSignincount1";
			break;
		case 2:
			eventName = "HallSignincount2";
			break;
		case 3:
			eventName = "HallSignincount3";
			break;
		default:
			break;
		}	
		// The call is unconditional, so index 0 or 4, for example, sends the empty name.
		sendEvent(context, eventName);
	}
        
    public static void reportEnterLivingRoom(Context context){
            // The five fixed-name methods here each send one literal and never read the server
            // index.
            sendEvent(context, "EnterLiving");
    }
    
    public static void reportEnterFamous(Context context){
        sendEvent(context, "EnterFamous");
    }
    
    public static void reportEnterUserCenter(Context context){
    	sendEvent(context, "EnterUsercenter");
    }
    
    public static void reportChangeNickname(Context context){
        sendEvent(context, "ChangeNickname");
    }
    
    public static void reportChangeNicknameSuccess(Context context){
        sendEvent(context, "ChangeNicknameSuc");
    }
    
    public static void reportFoundFragment(Context context){
    	// Only index 1 is mapped; index 0, 2 and 3 all leave the name empty and still send it
    	// below.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "foundfragment1";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportFoundFragmentSuccess(Context context){
    	// This uses the same single-case mapping: index 1 sends "foundfragmentsucc1", and every
    	// other index sends the empty name.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "foundfragmentsucc1";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * Indexes 1 to 3 each get their own name, and index 0 falls to default. The literals are sent
     * exactly as written.
     */
    public static void reportFoundInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "foundincount1";
			break;
		case 2:
			eventName = "foundincount2";
			break;
		case 3:
			eventName = "foundincoun3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportFamilyInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "familyincount1";
			break;
		case 2:
			eventName = "familyincount2";
			break;
		case 3:
			eventName = "familyincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportHostInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "hostincount1";
			break;
		case 2:
			eventName = "hostincount2";
			break;
		case 3:
			eventName = "hostincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportLearnCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "learncount1";
			break;
		case 2:
			eventName = "learncount2";
			break;
		case 3:
			eventName = "learncount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * Recharge count and recharge success use parallel names that differ only in "count" versus
     * "succ". Index 2 gives "rechargecount2" here and "rechargesucc2" in the next method.
     */
    public static void reportRechargeCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "rechargecount1";
			break;
		case 2:
			eventName = "rechargecount2";
			break;
		case 3:
			eventName = "rechargecount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportRechargeSuccess(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "rechargesucc1";
			break;
		case 2:
			eventName = "rechargesucc2";
			break;
		case 3:
			eventName = "rechargesucc3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportStarInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "starincount1";
			break;
		case 2:
			eventName = "starincount2";
			break;
		case 3:
			eventName = "starincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
  
    
    /**
     * The day, week and month variants add "day", "weeks" and "month" before the index digit, so
     * index 3 in the week method gives "starincountweeks3".
     */
    public static void reportStarInCountDay(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "starincountday1";
			break;
		case 2:
			eventName = "starincountday2";
			break;
		case 3:
			eventName = "starincountday3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportStarInCountWeek(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "starincountweeks1";
			break;
		case 2:
			eventName = "starincountweeks2";
			break;
		case 3:
			eventName = "starincountweeks3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportStarInCountMonth(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "starincountmonth1";
			break;
		case 2:
			eventName = "starincountmonth2";
			break;
		case 3:
			eventName = "starincountmonth3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportWeekInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "weekincount1";
			break;
		case 2:
			eventName = "weekincount2";
			break;
		case 3:
			eventName = "weekincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportWeekCrownInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "weekcrownincount1";
			break;
		case 2:
			eventName = "weekcrownincount2";
			break;
		case 3:
			eventName = "weekcrownincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportWeekDrillInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "weekdrillincount1";
			break;
		case 2:
			eventName = "weekdrillincount2";
			break;
		case 3:
			eventName = "weekdrillincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * Consume counts follow the same day, weeks and month pattern as the star counts, with index 1
     * giving "consumeincount1".
     */
    public static void reportConsumeInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "consumeincount1";
			break;
		case 2:
			eventName = "consumeincount2";
			break;
		case 3:
			eventName = "consumeincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportConsumeInCountDay(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "consumeincountday1";
			break;
		case 2:
			eventName = "consumeincountday2";
			break;
		case 3:
			eventName = "consumeincountday3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportConsumeInCountWeek(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "consumeincountweeks1";
			break;
		case 2:
			eventName = "consumeincountweeks2";
			break;
		case 3:
			eventName = "consumeincountweeks3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportConsumeInCountMonth(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "consumeincountmonth1";
			break;
		case 2:
			eventName = "consumeincountmonth2";
			break;
		case 3:
			eventName = "consumeincountmonth3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * Mobile counts repeat that pattern. Index 0 and values above 3 leave the name empty.
     */
    public static void reportMobileInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mobileincount1";
			break;
		case 2:
			eventName = "mobileincount2";
			break;
		case 3:
			eventName = "mobileincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportMobileInCountDay(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mobileincountday1";
			break;
		case 2:
			eventName = "mobileincountday2";
			break;
		case 3:
			eventName = "mobileincountday3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportMobileInCountWeek(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mobileincountweeks1";
			break;
		case 2:
			eventName = "mobileincountweeks2";
			break;
		case 3:
			eventName = "mobileincountweeks3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportMobileInCountMonth(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mobileincountmonth1";
			break;
		case 2:
			eventName = "mobileincountmonth2";
			break;
		case 3:
			eventName = "mobileincountmonth3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportRecruitInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "recruitincount1";
			break;
		case 2:
			eventName = "recruitincount2";
			break;
		case 3:
			eventName = "recruitincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportFirstInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "firstincount1";
			break;
		case 2:
			eventName = "firstincount2";
			break;
		case 3:
			eventName = "firstincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * Index 1 gives "weekplayincount1", and index 0 joins the other unmatched values on the empty
     * name.
     */
    public static void reportWeekPlayInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "weekplayincount1";
			break;
		case 2:
			eventName = "weekplayincount2";
			break;
		case 3:
			eventName = "weekplayincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportStarPlayInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "starplayincount1";
			break;
		case 2:
			eventName = "starplayincount2";
			break;
		case 3:
			eventName = "starplayincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportFamilyHostInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "familyhostincount1";
			break;
		case 2:
			eventName = "familyhostincount2";
			break;
		case 3:
			eventName = "familyhostincount3";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * From here on, most methods map only index 1. Several names carry no digit at all:
     * "familyoutincount1" keeps one, but the following ones, such as "eamiincount", do not.
     */
    public static void reportFamilyOutInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "familyoutincount1";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportEamiInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "eamiincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportLiangInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "liangincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportCarInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "carincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportNobleInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "nobleinocunt";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportVipInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "vipintcount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportSearchLiangInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "serachliangincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * The four refresh methods differ only in their literal, and each sends a non-empty name only
     * when the saved index is 1.
     */
    public static void reportRefreshFiveInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "refresfivehincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportRefreshSixInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "refreshsixincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportRefreshSevenInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "refreshsevenincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportRefreshEightInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "refresheitincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportSuccessBuyLiangInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "sucessbuyliangincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportMyUserCarInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "myusercarincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    public static void reportMyUserLiangInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "myuserliangincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    /**
     * 商城-座驾-选择方法---成功购买座驾
     * @param context
     */
    public static void reportSuccessBuyCarInCount(Context context){
    	// Each shop purchase method below sends its name only for index 1. Calls under any other
    	// index still reach sendEvent with the empty name.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "sucessbuycarincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 	商城-座驾-选择方法---成功购买坐骑
     * @param context
     */
    public static void reportBuyCarpetInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "buycarpetincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 	商城-座驾-选择方法---成功购买飞机
     * @param context
     */
    public static void reportBuyPlaneInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "buyplaneincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 	商城-座驾-选择方法---成功购买坦克
     * @param context
     */
    
    public static void reportBuyTankInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "buytankincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 	商城-座驾-选择方法---成功购买UFO
     * @param context
     */
    public static void reportBuyUfoInCount(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "buyufoincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 商城-坐骑-选择方法--成功购买-我的坐骑---为“空、提示购买”
     * @param context
     */
    public static void reportMyCarIsNull(Context context){
    	// As in the purchase methods, "mycarisnull" is sent only under index 1, and the empty name
    	// is sent otherwise.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mycarisnull";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    
    /**
     * 商城-坐骑-选择方法--成功购买-我的辆--为“空、提示购买”
     * @param context
     */
    public static void reportMyLiangIsNull(Context context){
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "myliangisnull";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
    /**
     * 商城-坐骑-选择方法--成功-我赚到多少萌币
     * @param context
     */
    public static void reportMyMoneyInCount(Context context){
    	// This is the last of the single-index methods: index 1 sends "mymoneyincount", and any
    	// other value sends the empty name.
    	String eventName = "";
    	switch (CommonUtils.getSavedServerIndex(context)) {
		case 1:
			eventName = "mymoneyincount";
			break;
		default:
			break;
		}	
    	sendEvent(context, eventName);
    }
}
