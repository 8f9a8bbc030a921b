/*
 * Turns user actions into analytics event names and forwards them through one private helper to
 * the Umeng and TalkingData agents, with Activity lifecycle hooks that also notify Tencent's
 * StatService. Most capture methods read the saved server index through CommonUtils and map 1, 2
 * and 3 to distinct names before sending, so the index stored when the call happens decides which
 * counter grows. A few send a zone-independent total first and then the zoned event. The class has
 * no fields; the inputs that vary come from CommonUtils, the application's Register and the
 * caller's arguments.
 */
package com.belnelio.util;

import android.app.Activity;
import android.content.Context;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.Register;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Static helpers that send named analytics events. Most of them pick a per-zone event name from
 * CommonUtils.getSavedServerIndex, so each zone is counted under its own name.
 */
public class UmengCapture {
	// Reports the event to both Umeng and TalkingData
	private static void onEvent(Context cxt, String eventName){
		// Each capture method sends its events through here, so an event reaches Umeng and then
		// TalkingData; StatService gets no events from this path, only the lifecycle calls in
		// onResume and onPause.
		MobclickAgent.onEvent(cxt, eventName);
		TCAgent.onEvent(cxt, eventName);
	}

	/**
	 * Chooses the registration counter for the saved zone: an index of 3 yields RegisterThreeZone,
	 * and 0 falls through the shared case to RegisterOneZone.
	 */
	public static void captureRegister(Context cxt){
		String eventName = "";
		// The index is read here at call time, so a zone change saved before this call moves the
		// event to the new zone's counter.
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "RegisterOneZone";
				break;
			case 2:
				eventName = "RegisterTwoZone";
				break;
			case 3:
				eventName = "RegisterThreeZone";
				break;
		}
		
		// The send sits after the switch, so it runs whichever case matched; an index outside 0 to
		// 3 reaches it with the name still as initialised.
		onEvent(cxt, eventName);
	}
	
	/**
	 * Zone 1 keeps the bare name Search while zones 2 and 3 get a suffix, so index 0 or 1 sends
	 * Search and index 3 sends SearchThree.
	 */
	public static void captureSearch(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Search";
				break;
			case 2:
				eventName = "SearchTwo";
				break;
			case 3:
				eventName = "SearchThree";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Same mapping as captureSearch with the EnterBySearch prefix; index 2 sends EnterBySearchTwo.
	 */
	public static void captureEnterBySearch(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "EnterBySearch";
				break;
			case 2:
				eventName = "EnterBySearchTwo";
				break;
			case 3:
				eventName = "EnterBySearchThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/*
	 * 轮播图统计
	 */
	public static void captureBannerActive(Context cxt, String eventName){
		// No zone mapping here: the caller passes the whole event name, so any per-zone split has
		// to be built into that string before the call.
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends two events per call, first the zone-free IndexDragToButtom total and then the zoned
	 * one; index 3 gives IndexDragToButtomThird.
	 */
	public static void dragToButtom(Context cxt){
		// The total goes out before the index is read, so it is counted even when the switch
		// matches no case.
		onEvent(cxt, "IndexDragToButtom");
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "IndexDragToButtomOne";
				break;
			case 2:
				eventName = "IndexDragToButtomTwo";
				break;
			case 3:
				eventName = "IndexDragToButtomThird";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Same two-step pattern as dragToButtom: SendMessage first, then the zoned name, so index 2
	 * produces SendMessage followed by SendMessageByTwo.
	 */
	public static void captureSendMessage(Context cxt){
		onEvent(cxt, "SendMessage");
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "SendMessageByOne";
				break;
			case 2:
				eventName = "SendMessageByTwo";
				break;
			case 3:
				eventName = "SendMessageByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Reports FromIndex overall and then per zone; with a saved index of 0 the pair sent is
	 * FromIndex and FromIndexByOne.
	 */
	public static void captureFromIndex(Context cxt){
		onEvent(cxt, "FromIndex");
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "FromIndexByOne";
				break;
			case 2:
				eventName = "FromIndexByTwo";
				break;
			case 3:
				eventName = "FromIndexByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends SendGift and then SendGiftByOne, SendGiftByTwo or SendGiftByThree, so a single gift
	 * adds to both the total and one zone counter.
	 */
	public static void captureSendGift(Context cxt){
		onEvent(cxt, "SendGift");
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "SendGiftByOne";
				break;
			case 2:
				eventName = "SendGiftByTwo";
				break;
			case 3:
				eventName = "SendGiftByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Only the zoned event is sent here, with no overall total; the strings are passed unchanged,
	 * so the event id is exactly the spelling written in each case.
	 */
	public static void capturePlayBtn(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "PlayBtnByone";
				break;
			case 2:
				eventName = "PlayBtnByTwo";
				break;
			case 3:
				eventName = "PlayBtnByThree";
				break;
		}

		onEvent(cxt, eventName);
	}

	/**
	 * Reports CollectToLiveByOne, ByTwo or ByThree for the saved zone; 0 and 1 share the first
	 * name.
	 */
	public static void captureCollectToLive(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "CollectToLiveByOne";
				break;
			case 2:
				eventName = "CollectToLiveByTwo";
				break;
			case 3:
				eventName = "CollectToLiveByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Zoned EnterCollect event, with no separate total; index 3 sends EnterCollectByThree.
	 */
	public static void captureEnterCollect(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "EnterCollectByOne";
				break;
			case 2:
				eventName = "EnterCollectByTwo";
				break;
			case 3:
				eventName = "EnterCollectByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * The event ids sent here start with NotifiToLive rather than the method's own name; index 2
	 * sends NotifiToLiveByTwo.
	 */
	public static void captureNotificationEnter(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "NotifiToLiveByOne";
				break;
			case 2:
				eventName = "NotifiToLiveByTwo";
				break;
			case 3:
				eventName = "NotifiToLiveByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Zoned LoadVideo event; index 0 or 1 sends LoadVideoByOne.
	 */
	public static void captureLoadVideo(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "LoadVideoByOne";
				break;
			case 2:
				eventName = "LoadVideoByTwo";
				break;
			case 3:
				eventName = "LoadVideoByThree";
				break;
		}

		onEvent(cxt, eventName);
	}
	
	/**
	 * Splits the zoned live-entry event by the registered user's sex as well as by zone, giving
	 * six possible names.
	 */
	public static void captureEnterLive(Context cxt){
		String eventName = "";

		// The Register is read once for the null check, and each case reads it again from the
		// application to get the sex.
		Register register = BelneLioApplication.getInstance().getRegister();
		// When the application holds no Register the switch is skipped entirely, and the send
		// below still runs with the name as initialised.
		if(register!=null) {
			switch (CommonUtils.getSavedServerIndex(cxt)) {
				case 0:        /* 第0区初始化为第1区 */
				case 1:
					// getSex() of 0 selects the name ending in F, and any other value selects the
					// plain name; zone 2 with sex 0 sends EnterLivingByTwoF, while sex 1 sends
					// EnterLivingByTwo.
					if (BelneLioApplication.getInstance().getRegister().getSex() == 0)
						eventName = "EnterLivingByOneF";
					else
						eventName = "EnterLivingByOne";
					break;
				case 2:
					if (BelneLioApplication.getInstance().getRegister().getSex() == 0)
						eventName = "EnterLivingByTwoF";
					else
						eventName = "EnterLivingByTwo";
					break;
				case 3:
					if (BelneLioApplication.getInstance().getRegister().getSex() == 0)
						eventName = "EnterLivingByThreeF";
					else
						eventName = "EnterLivingByThree";
					break;
			}
		}

		onEvent(cxt, eventName);
	}
	
	public static void capturePushSwitch(Context cxt){
		// Zone independent: one Push event per call, whatever index is saved.
		onEvent(cxt, "Push");
	}
	
	/**
	 * Single zone-free RecommendApp event.
	 */
	public static void captureRecommendApp(Context cxt){
		onEvent(cxt, "RecommendApp");
	}
	
	/**
	 * IndexSwitchArea has no zone in its name, so it is sent the same way whichever zone is saved.
	 */
	public static void captureSwitchZone(Context cxt){
		onEvent(cxt, "IndexSwitchArea");
	}
	
	/**
	 * Keys on the caller's pos rather than the saved zone: pos 1 sends UserCenterSwitch, 2 and 3
	 * add that digit, and any other pos, including 0, sends nothing because each send is inside
	 * its case.
	 */
	public static void captureUserCenterSwitch(Context cxt, int pos){
		switch(pos){
		case 1:
			onEvent(cxt, "UserCenterSwitch");
			break;
		case 2:
			onEvent(cxt, "UserCenterSwitch2");
			break;
		case 3:
			onEvent(cxt, "UserCenterSwitch3");
			break;
		}
	}
	
	public static void captureLoginSuccess(Context cxt){
		// The sends are inside the cases, so unlike captureRegister an index outside 0 to 3
		// produces no event; 0 and 1 both send LoginSuccess1.
		switch(CommonUtils.getSavedServerIndex(cxt)){
		case 0:
		case 1:
			onEvent(cxt, "LoginSuccess1");
			break;
		case 2:
			onEvent(cxt, "LoginSuccess2");
			break;
		case 3:
			onEvent(cxt, "LoginSuccess3");
			break;
		}

	}
	
	/**
	 * Returns nothing; it only reports GainSunone, GainSuntwo or GainSunthree for the saved zone.
	 */
	public static void getSunClick(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "GainSunone";
				break;
			case 2:
				eventName = "GainSuntwo";
				break;
			case 3:
				eventName = "GainSunthree";
				break;
		}

		onEvent(cxt, eventName);
	}

	/**
	 * Zoned event from Trainmenone, Trainmentwo or Trainmenthree; 0 and 1 share the first.
	 */
	public static void trainMen(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Trainmenone";
				break;
			case 2:
				eventName = "Trainmentwo";
				break;
			case 3:
				eventName = "Trainmenthree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Zoned event from Gainmenone, Gainmentwo or Gainmenthree.
	 */
	public static void gainMen(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Gainmenone";
				break;
			case 2:
				eventName = "Gainmentwo";
				break;
			case 3:
				eventName = "Gainmenthree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Zoned event from Sendmenone, Sendmentwo or Sendmenthree, with no overall total.
	 */
	public static void sendMen(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Sendmenone";
				break;
			case 2:
				eventName = "Sendmentwo";
				break;
			case 3:
				eventName = "Sendmenthree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Reports Rewordone, Rewordtwo or Rewordthree by zone; index 0 maps to the first.
	 */
	public static void enterReward(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Rewordone";
				break;
			case 2:
				eventName = "Rewordtwo";
				break;
			case 3:
				eventName = "Rewordthree";
				break;
		}

		onEvent(cxt, eventName);
	}

	/**
	 * Zoned Share event; the WeChat and friend variants below use their own prefixes, so the three
	 * share paths are counted separately.
	 */
	public static void shareByQQ(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Shareone";
				break;
			case 2:
				eventName = "Sharetwo";
				break;
			case 3:
				eventName = "Sharethree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Zoned Invate event, each string sent exactly as written in its case.
	 */
	public static void invateFriend(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Invateone";
				break;
			case 2:
				eventName = "Invatetwo";
				break;
			case 3:
				eventName = "Invateothree";
				break;
		}

		onEvent(cxt, eventName);

	}
	/**
	 * Zoned Shareweixin event; index 2 sends Shareweixintwo.
	 */
	public static void shareByWeixin(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Shareweixinone";
				break;
			case 2:
				eventName = "Shareweixintwo";
				break;
			case 3:
				eventName = "Shareweixinthree";
				break;
		}

		onEvent(cxt, eventName);

	}
	/**
	 * Zoned Sharefriend event; index 3 sends Sharefriendthree.
	 */
	public static void shareToFriend(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Sharefriendone";
				break;
			case 2:
				eventName = "Sharefriendtwo";
				break;
			case 3:
				eventName = "Sharefriendthree";
				break;
		}

		onEvent(cxt, eventName);

	}
	/**
	 * Zoned Havesee event, with 0 and 1 both sending Haveseeone.
	 */
	public static void enterhaveSee(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "Haveseeone";
				break;
			case 2:
				eventName = "Haveseetwo";
				break;
			case 3:
				eventName = "Haveseethree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Event ids here start in lowercase, wantanchorone to wantanchorthree, and are sent exactly as
	 * written.
	 */
	public static void wantAnchor(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "wantanchorone";
				break;
			case 2:
				eventName = "wantanchortwo";
				break;
			case 3:
				eventName = "wantanchorthree";
				break;
		}

		onEvent(cxt, eventName);
	}
	/**
	 * Zone digits here are zero-padded, so index 2 sends PrivateChat02.
	 */
	public static void enterPrivatechat(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				eventName = "PrivateChat01";
				break;
			case 2:
				eventName = "PrivateChat02";
				break;
			case 3:
				eventName = "PrivateChat03";
				break;
		}

		onEvent(cxt, eventName);

	}

	//在onActivityResume中调用，如果有代码也可以在activity中调用
	public static void onResume(Activity cxt){
		// Starts session tracking in all three SDKs, including StatService, which receives nothing
		// through onEvent.
		MobclickAgent.onResume(cxt);

		TCAgent.onResume(cxt);

		StatService.onResume(cxt);
	}

	//在onActivityPause中调用
	public static void onPause(Activity cxt){
		// Keep paired with onResume for the same Activity, since the SDKs measure session time
		// between the two calls; the three SDKs are called in the same order as in onResume.
		MobclickAgent.onPause(cxt);
		TCAgent.onPause(cxt);

		StatService.onPause(cxt);
	}


	/**
	 * Sends from inside each case, so an index outside 0 to 3 sends nothing; 0 and 1 both send
	 * FlowSwitch1.
	 */
	public static void captureFlowSwitch(Context cxt){
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				onEvent(cxt, "FlowSwitch1");
				break;
			case 2:
				onEvent(cxt, "FlowSwitch2");
				break;
			case 3:
				onEvent(cxt, "FlowSwitch3");
				break;
		}
	}

	/**
	 * Same in-case sending as captureFlowSwitch, with CloseVoice1 to CloseVoice3.
	 */
	public static void captureCloseVoice(Context cxt){
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				onEvent(cxt, "CloseVoice1");
				break;
			case 2:
				onEvent(cxt, "CloseVoice2");
				break;
			case 3:
				onEvent(cxt, "CloseVoice3");
				break;
		}
	}

	/**
	 * Same pattern with CloseVideo1 to CloseVideo3.
	 */
	public static void captureCloseVideo(Context cxt){
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				onEvent(cxt, "CloseVideo1");
				break;
			case 2:
				onEvent(cxt, "CloseVideo2");
				break;
			case 3:
				onEvent(cxt, "CloseVideo3");
				break;
		}
	}
	/**
	 * Same pattern with Closeall1 to Closeall3.
	 */
	public static void captureCloseAll(Context cxt){
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 0:		/* 第0区初始化为第1区 */
			case 1:
				onEvent(cxt, "Closeall1");
				break;
			case 2:
				onEvent(cxt, "Closeall2");
				break;
			case 3:
				onEvent(cxt, "Closeall3");
				break;
		}
	}


	/**
	 * No case 0 here, so a saved index of 0 is not folded into zone 1, and because the sends sit
	 * inside the cases it produces no event; index 2 sends Activity2.
	 */
	public static void captureEnterActivity(Context cxt){
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				onEvent(cxt, "Activity1");
				break;
			case 2:
				onEvent(cxt, "Activity2");
				break;
			case 3:
				onEvent(cxt, "Activity3");
				break;
		}
	}
	/**
	 * From here on the switches list only 1 to 3: an index of 0 matches no case and leaves the
	 * name as initialised, while the send after the switch still runs.
	 */
	public static void captureSignInCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "Signincount1";
				break;
			case 2:
				eventName = "Signincount2";
				break;
			case 3:
				eventName = "Signincount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	/**
	 * Zoned Signinsucccount event, mapped from 1 to 3 only.
	 */
	public static void captureSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "Signinsucccount1";
				break;
			case 2:
				eventName = "Signinsucccount2";
				break;
			case 3:
				eventName = "Signinsucccount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	/**
	 * Zoned HallSignincount event, with no case for 0.
	 */
	public static void captureHallSignInCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "HallSignincount1";
				break;
			case 2:
				eventName = "HallSignincount2";
				break;
			case 3:
				eventName = "HallSignincount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	/**
	 * Zoned HallSigninsucccount event, with no case for 0.
	 */
	public static void captureHallSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "HallSigninsucccount1";
				break;
			case 2:
				eventName = "HallSigninsucccount2";
				break;
			case 3:
				eventName = "HallSigninsucccount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	public static void captureEnterLiving(Context cxt){
		// Zone-free EnterLiving, separate from the zoned and sex-split names sent by
		// captureEnterLive.
		onEvent(cxt, "EnterLiving");
	}
	public static void captureEnterFamous(Context cxt){
		// Single EnterFamous event with no zone.
		onEvent(cxt, "EnterFamous");
	}
	public static void captureEnterUsercenter(Context cxt){
		// Single EnterUsercenter event with no zone.
		onEvent(cxt, "EnterUsercenter");
	}
	public static void captureChangeNickname(Context cxt){
		// Sent on its own; the success event below is a separate method, so callers decide which
		// of the two a given action reaches.
		onEvent(cxt, "ChangeNickname");
	}
	public static void captureChangeNicknameSuc(Context cxt){
		// Single ChangeNicknameSuc event with no zone.
		onEvent(cxt, "ChangeNicknameSuc");
	}

	/**
	 * Sends foundfragment1 to foundfragment3; the event ids share no stem with the method name.
	 */
	public static void captureFountSignInCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "foundfragment1";
				break;
			case 2:
				eventName = "foundfragment2";
				break;
			case 3:
				eventName = "foundfragment3";
				break;
		}
		onEvent(cxt, eventName);
	}
	/**
	 * Sends foundfragmentsucc1 to foundfragmentsucc3 for indices 1 to 3.
	 */
	public static void captureFountSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "foundfragmentsucc1";
				break;
			case 2:
				eventName = "foundfragmentsucc2";
				break;
			case 3:
				eventName = "foundfragmentsucc3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends the foundincount name for indices 1 to 3, each string exactly as written.
	 */
	public static void captureFountactivitySignInSuccCount(Context cxt){
		String eventName = "";

		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "foundincount1";
				break;
			case 2:
				eventName = "foundincount2";
				break;
			case 3:
				eventName = "foundincoun3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends familyincount1 to familyincount3.
	 */
	public static void captureFountfamilySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "familyincount1";
				break;
			case 2:
				eventName = "familyincount2";
				break;
			case 3:
				eventName = "familyincount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends hostincount1 to hostincount3.
	 */
	public static void captureFountfamilyhostSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "hostincount1";
				break;
			case 2:
				eventName = "hostincount2";
				break;
			case 3:
				eventName = "hostincount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends learncount1 to learncount3.
	 */
	public static void captureFountfamilylearnSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "learncount1";
				break;
			case 2:
				eventName = "learncount2";
				break;
			case 3:
				eventName = "learncount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends rechargecount1 to rechargecount3; the success counter comes from the next method.
	 */
	public static void captureFountrechargeSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "rechargecount1";
				break;
			case 2:
				eventName = "rechargecount2";
				break;
			case 3:
				eventName = "rechargecount3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends rechargesucc1 to rechargesucc3.
	 */
	public static void captureFountrechargesuccSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "rechargesucc1";
				break;
			case 2:
				eventName = "rechargesucc2";
				break;
			case 3:
				eventName = "rechargesucc3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends starincount1 to starincount3; the day, week and month variants follow as separate
	 * methods.
	 */
	public static void captureStarSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "starincount1";
				break;
			case 2:
				eventName = "starincount2";
				break;
			case 3:
				eventName = "starincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Day variant: starincountday1 to starincountday3.
	 */
	public static void captureStardaySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "starincountday1";
				break;
			case 2:
				eventName = "starincountday2";
				break;
			case 3:
				eventName = "starincountday3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	
	/**
	 * Week variant, using the plural weeks in the id, such as starincountweeks2.
	 */
	public static void captureStarweekSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "starincountweeks1";
				break;
			case 2:
				eventName = "starincountweeks2";
				break;
			case 3:
				eventName = "starincountweeks3";
				break;
		}
		onEvent(cxt, eventName);
	}
	
	/**
	 * Month variant: starincountmonth1 to starincountmonth3.
	 */
	public static void captureStarmonthSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "starincountmonth1";
				break;
			case 2:
				eventName = "starincountmonth2";
				break;
			case 3:
				eventName = "starincountmonth3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends weekincount1 to weekincount3.
	 */
	public static void captureWeekSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "weekincount1";
				break;
			case 2:
				eventName = "weekincount2";
				break;
			case 3:
				eventName = "weekincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends weekcrownincount1 to weekcrownincount3.
	 */
	public static void captureWeekrownSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "weekcrownincount1";
				break;
			case 2:
				eventName = "weekcrownincount2";
				break;
			case 3:
				eventName = "weekcrownincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends weekdrillincount1 to weekdrillincount3.
	 */
	public static void captureWeekdrillSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "weekdrillincount1";
				break;
			case 2:
				eventName = "weekdrillincount2";
				break;
			case 3:
				eventName = "weekdrillincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends consumeincount1 to consumeincount3; day, week and month variants follow.
	 */
	public static void captureConsumeSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "consumeincount1";
				break;
			case 2:
				eventName = "consumeincount2";
				break;
			case 3:
				eventName = "consumeincount3";
				break;
		}	
		onEvent(cxt, eventName);
	}
	
	/**
	 * Day variant: consumeincountday1 to consumeincountday3.
	 */
	public static void captureConsumedaySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "consumeincountday1";
				break;
			case 2:
				eventName = "consumeincountday2";
				break;
			case 3:
				eventName = "consumeincountday3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Week variant with the plural weeks, such as consumeincountweeks3.
	 */
	public static void captureConsumeweekSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "consumeincountweeks1";
				break;
			case 2:
				eventName = "consumeincountweeks2";
				break;
			case 3:
				eventName = "consumeincountweeks3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Month variant: consumeincountmonth1 to consumeincountmonth3.
	 */
	public static void captureConsumemonthSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "consumeincountmonth1";
				break;
			case 2:
				eventName = "consumeincountmonth2";
				break;
			case 3:
				eventName = "consumeincountmonth3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends mobileincount1 to mobileincount3; day, week and month variants follow.
	 */
	public static void captureMobileSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "mobileincount1";
				break;
			case 2:
				eventName = "mobileincount2";
				break;
			case 3:
				eventName = "mobileincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}

	
	/**
	 * Day variant: mobileincountday1 to mobileincountday3.
	 */
	public static void captureMobiledaySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "mobileincountday1";
				break;
			case 2:
				eventName = "mobileincountday2";
				break;
			case 3:
				eventName = "mobileincountday3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Week variant with the plural weeks, such as mobileincountweeks1.
	 */
	public static void captureMobileweekSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "mobileincountweeks1";
				break;
			case 2:
				eventName = "mobileincountweeks2";
				break;
			case 3:
				eventName = "mobileincountweeks3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Month variant: mobileincountmonth1 to mobileincountmonth3.
	 */
	public static void captureMobilemonthSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "mobileincountmonth1";
				break;
			case 2:
				eventName = "mobileincountmonth2";
				break;
			case 3:
				eventName = "mobileincountmonth3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends recruitincount1 to recruitincount3.
	 */
	public static void captureRecruitSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "recruitincount1";
				break;
			case 2:
				eventName = "recruitincount2";
				break;
			case 3:
				eventName = "recruitincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends firstincount1 to firstincount3.
	 */
	public static void captureFirstSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "firstincount1";
				break;
			case 2:
				eventName = "firstincount2";
				break;
			case 3:
				eventName = "firstincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends weekplayincount1 to weekplayincount3.
	 */
	public static void captureWeekplaySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "weekplayincount1";
				break;
			case 2:
				eventName = "weekplayincount2";
				break;
			case 3:
				eventName = "weekplayincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends starplayincount1 to starplayincount3.
	 */
	public static void captureStarplaySignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "starplayincount1";
				break;
			case 2:
				eventName = "starplayincount2";
				break;
			case 3:
				eventName = "starplayincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends familyhostincount1 to familyhostincount3, a different id from the hostincount names
	 * sent by captureFountfamilyhostSignInSuccCount.
	 */
	public static void captureFamilyhostSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "familyhostincount1";
				break;
			case 2:
				eventName = "familyhostincount2";
				break;
			case 3:
				eventName = "familyhostincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
	
	/**
	 * Sends familyoutincount1 to familyoutincount3; like the methods above it has no case for
	 * index 0.
	 */
	public static void captureFamilyoutSignInSuccCount(Context cxt){
		String eventName = "";
		switch(CommonUtils.getSavedServerIndex(cxt)){
			case 1:
				eventName = "familyoutincount1";
				break;
			case 2:
				eventName = "familyoutincount2";
				break;
			case 3:
				eventName = "familyoutincount3";
				break;
		}
		
		onEvent(cxt, eventName);
	}
}
