/*
 * Holds only public static final String fields, each set to a literal, with no methods and no
 * mutable state; callers read the values by field name. Most fields belong to groups of three
 * whose values end in One/Two/Three or 1/2/3, and a few groups add an unsuffixed value beside
 * them. Because each field is a constant variable, javac copies its text into every class that
 * reads it, so a changed value takes effect there only after those classes are recompiled.
 */
package com.belnelio.util;

/**
 * umeng统计
 *
 */
public class UmengStatistic {
	/********** 友盟统计以前注册区域-绑定手机界面注册成功*************/
    public static final String REGISTER_ONE = "RegisterOneZone";
    /**
     * Here the spelled index sits inside the value rather than at its end: REGISTER_TWO holds
     * Register + Two + Zone = RegisterTwoZone, so a lookup by value must use the full literal.
     */
    public static final String REGISTER_TWO = "RegisterTwoZone";
    public static final String REGISTER_THREE = "RegisterThreeZone";
    
    /********** 友盟统计以前注册区域-QQ登陆成功*************/
    public static final String FROM_LOGIN = "FromLogin";
    
    /********** 友盟统计以前注册区域-首页点击K播进入直播间*************/
    public static final String FROM_INDEX = "FromIndex";
    /**
     * FROM_INDEX is a separate value from its indexed forms; FromIndex and FromIndexByOne are
     * different strings, so an exact comparison with one never matches the other.
     */
    public static final String FROM_INDEX_ONE = "FromIndexByOne";
    public static final String FROM_INDEX_TWO = "FromIndexByTwo";
    public static final String FROM_INDEX_THREE = "FromIndexByThree";
    
    /********** 友盟统计以前注册区域-推送通知点进直播*************/
    public static final String NOTIFI_TO_LIVE_ONE = "NotifiToLiveByOne";
    /**
     * This group has no unsuffixed member, and its values follow prefix + By + spelled index, e.g.
     * NotifiToLive + By + Two gives NotifiToLiveByTwo.
     */
    public static final String NOTIFI_TO_LIVE_TWO = "NotifiToLiveByTwo";
    public static final String NOTIFI_TO_LIVE_THREE = "NotifiToLiveByThree";
    

    
    /********** 友盟统计以前注册区域-直播间进入直播*************/
    public static final String LOAD_VIDEO_ONE = "LoadVideoByOne";
    public static final String LOAD_VIDEO_TWO = "LoadVideoByTwo";
    public static final String LOAD_VIDEO_THREE = "LoadVideoByThree";
    
    /********** 友盟统计以前注册区域-直播间点击收藏*************/
    public static final String COLLECT_TO_LIVE_ONE = "CollectToLiveByOne";
    public static final String COLLECT_TO_LIVE_TWO = "CollectToLiveByTwo";
    public static final String COLLECT_TO_LIVE_THREE = "CollectToLiveByThree";
    
    /********** 友盟统计以前注册区域-直播间点击私聊主播*************/
    public static final String PRIVATE_CHAT_ONE = "PrivateChat01";
    public static final String PRIVATE_CHAT_TWO = "PrivateChat02";
    public static final String PRIVATE_CHAT_THREE = "PrivateChat03";
    
    
    /********** 友盟统计以前注册区域-首页拖动到底部的加载更多*************/
    public static final String INDEX_DRAG_BUTTOM_ONE = "IndexDragToButtomOne";
    public static final String INDEX_DRAG_BUTTOM_TWO = "IndexDragToButtomTwo";
    public static final String INDEX_DRAG_BUTTOM_THREE = "IndexDragToButtomThird";

    /*人数统计**/
    
    public static final String INDEX_DRAG_BUTTOM = "IndexDragToButtom";
    
    /**
     * EnterLiving is also the start of the EnterLivingBy… values declared near the end of the
     * class, so a startsWith check on this value would match those as well, while equals matches
     * only this one.
     */
    public static final String ENTER_LIVING = "EnterLiving";
    
    /**
     * The QQ share values carry no platform text, whereas the weixin group below inserts it:
     * Shareone here against Shareweixinone there.
     */
    public static final String SHARE_QQ_ONE = "Shareone";
    public static final String SHARE_QQ_TWO = "Sharetwo";
    public static final String SHARE_QQ_THREE = "Sharethree";
    
    
    /**
     * The index here is a digit, FlowSwitch1 to FlowSwitch3, as in the CLOSE_* groups further
     * down, while most groups above spell it out.
     */
    public static final String FLOW_SWITCH_ONE = "FlowSwitch1";
    public static final String FLOW_SWITCH_TWO = "FlowSwitch2";
    public static final String FLOW_SWITCH_THREE = "FlowSwitch3";
    
    public static final String SHARE_WEIXIN_ONE = "Shareweixinone";
    public static final String SHARE_WEIXIN_TWO = "Shareweixintwo";
    public static final String SHARE_WEIXIN_THREE = "Shareweixinthree";
    
    
    public static final String SHARE_FRIEND_ONE = "Sharefriendone";
    public static final String SHARE_FRIEND_TWO = "Sharefriendtwo";
    public static final String SHARE_FRIEND_THREE = "Sharefriendthree";
    
    
    public static final String INVATE_FRIEND_ONE = "Invateone";
    public static final String INVATE_FRIEND_TWO = "Invatetwo";
    public static final String INVATE_FRIEND_THREE = "Invateothree";
    
    
    
    public static final String GAIN_SUN_ONE = "GainSunone";
    public static final String GAIN_SUN_TWO = "GainSuntwo";
    public static final String GAIN_SUN_THREE = "GainSunthree";
    
    public static final String SEND_SWORDSMEN_ONE = "Sendmenone";
    public static final String SEND_SWORDSMEN_TWO = "Sendmentwo";
    public static final String SEND_SWORDSMEN_THREE = "Sendmenthree";
    
    
    public static final String GAIN_SWORDSMEN_ONE = "Gainmenone";
    public static final String GAIN_SWORDSMEN_TWO = "Gainmentwo";
    public static final String GAIN_SWORDSMEN_THREE = "Gainmenthree";
    
    
    public static final String TRAIN_SWORDSMEN_ONE = "Trainmenone";
    public static final String TRAIN_SWORDSMEN_TWO = "Trainmentwo";
    public static final String TRAIN_SWORDSMEN_THREE = "Trainmenthree";
    
    public static final String ENTER_REWORD_ONE = "Rewordone";
    public static final String ENTER_REWORD_TWO = "Rewordtwo";
    public static final String ENTER_REWORD_THREE = "Rewordthree";
    
    public static final String SEARCH = "Search";
    /**
     * The search group has no SEARCH_ONE field; SEARCH holds the unsuffixed text Search beside
     * SearchTwo and SearchThree.
     */
    public static final String SEARCH_TWO = "SearchTwo";
    public static final String SEARCH_THREE = "SearchThree";
    
    
    public static final String ENTER_SEARCH = "EnterBySearch";
    public static final String ENTER_SEARCH_TWO = "EnterBySearchTwo";
    public static final String ENTER_SEARCH_THREE = "EnterBySearchThree";
    
    //开关状态
    public static final String PLAY_BTN_ONE = "PlayBtnByone";
    public static final String PLAY_BTN_TWO = "PlayBtnByTwo";
    public static final String PLAY_BTN_THREE = "PlayBtnByThree";
    
    public static final String SEND_MESSAGE_ONE = "SendMessageByOne";
    public static final String SEND_MESSAGE_TWO = "SendMessageByTwo";
    public static final String SEND_MESSAGE_THREE = "SendMessageByThree";
    /**
     * Like SEND_GIFT below, this group adds one unsuffixed value after its three indexed ones,
     * SendMessage beside SendMessageByOne to SendMessageByThree.
     */
    public static final String SEND_MESSAGE = "SendMessage";
    
    public static final String SEND_GIFT_ONE = "SendGiftByOne";
    public static final String SEND_GIFT_TWO = "SendGiftByTwo";
    public static final String SEND_GIFT_THREE = "SendGiftByThree";
    public static final String SEND_GIFT = "SendGift";
    
    
    public static final String CLOSE_VIDEO_ONE = "CloseVideo1";
    public static final String CLOSE_VIDEO_TWO = "CloseVideo2";
    public static final String CLOSE_VIDEO_THREE = "CloseVideo3";
    
    public static final String CLOSE_VOICE_ONE = "CloseVoice1";
    public static final String CLOSE_VOICE_TWO = "CloseVoice2";
    public static final String CLOSE_VOICE_THREE = "CloseVoice3";
    
    public static final String CLOSE_ALL_ONE = "Closeall1";
    public static final String CLOSE_ALL_TWO = "Closeall2";
    public static final String CLOSE_ALL_THREE = "Closeall3";
    
    //收藏
    public static final String ENTER_COLLECT_ONE = "EnterCollectByOne";
    public static final String ENTER_COLLECT_TWO = "EnterCollectByTwo";
    public static final String ENTER_COLLECT_THREE = "EnterCollectByThree";
    
  //送礼物按钮 -最近上过 || 热门好友
    public static final String HAVESEE_ENTER_TWO = "Haveseetwo";
    /**
     * Declaration order has no effect here: each field is a constant that refers to no other
     * field, so TWO may come before ONE as it does.
     */
    public static final String HAVESEE_ENTER_ONE = "Haveseeone";
    public static final String HAVESEE_ENTER_THREE = "Haveseethree";
    
    public static final String CHANGE_NICKNAME = "ChangeNickname";
    public static final String CHANGE_NICKNAME_SUC = "ChangeNicknameSuc";
    /**
     * FOUND_IN_COUNTONE is declared apart from FOUND_IN_COUNTTWO and FOUND_IN_COUNTTHREE further
     * down; only their names and values tie them into one group.
     */
    public static final String FOUND_IN_COUNTONE = "foundincount1";
    //人数统计APP启动人数统计
    
    public static final String FIRST_IN_COUNTONE = "firstincount1";
    public static final String FIRST_IN_COUNTTWO = "firstincount2";
    public static final String FIRST_IN_COUNTTHREE = "firstincount3";
    
    public static final String FOUND_IN_COUNTTWO = "foundincount2";
    public static final String FOUND_IN_COUNTTHREE = "foundincoun3";
    //签到
    public static final String SIGN_IN_COUNTONE = "Signincount1";
    public static final String SIGN_IN_COUNTTWO = "Signincount2";
    /**
     * Sign-in fields interleave two values for each index, a count value and a succ value, e.g.
     * Signincount2 and Signinsucccount2.
     */
    public static final String SIGN_IN_SUCCCOUNTONE = "Signinsucccount1";
    public static final String SIGN_IN_SUCCCOUNTTWO = "Signinsucccount2";
    public static final String SIGN_IN_COUNTTHREE = "Signincount3";
    public static final String SIGN_IN_SUCCCOUNTTHREE = "Signinsucccount3";

    //大厅签到
    public static final String HALL_SIGN_IN_COUNTONE = "HallSignincount1";
    public static final String HALL_SIGN_IN_COUNTTWO = "HallSignincount2";
    public static final String HALL_SIGN_IN_COUNTTHREE = "HallSignincount3";
    /**
     * The hall group repeats the sign-in pattern behind a Hall prefix, so HallSignincount1 and
     * Signincount1 are separate strings and count separately.
     */
    public static final String HALL_SIGN_IN_SUCCCOUNTONE = "HallSigninsucccount1";
    public static final String HALL_SIGN_IN_SUCCCOUNTTWO = "HallSigninsucccount2";
    public static final String HALL_SIGN_IN_SUCCCOUNTTHREE = "HallSigninsucccount3";
    //FoundFragment 
    public static final String FOUND_SIGN_IN_SUCCCOUNTONE = "foundfragment1";
    public static final String FOUND_SIGN_IN_SUCCCOUNTTWO = "foundfragment2";
    public static final String FOUND_SIGN_IN_SUCCCOUNTHREE = "foundfragment3";
    /**
     * Values in this group start with foundfragment and hold no sign-in text, so searching the
     * values for Signin will not find them.
     */
    public static final String FOUND_SIGN_IN_SUCCCOUNTOUTONE = "foundfragmentsucc1";
    public static final String FOUND_SIGN_IN_SUCCCOUNTOUTTWO = "foundfragmentsucc2";
    public static final String FOUND_SIGN_IN_SUCCCOUNOUTTHREE = "foundfragmentsucc3";
    //学员在线
    
    public static final String LEARN_IN_COUNTONE = "learncount1";
    public static final String LEARN_IN_COUNTTWO = "learncount2";
    public static final String LEARN_IN_COUNTTHREE = "learncount3";
    
    //邀请主播
    public static final String WANT_ANCHOR_ONE = "wantanchorone";
    public static final String WANT_ANCHOR_TWO = "wantanchortwo";
    public static final String WANT_ANCHOR_THREE = "wantanchorthree";
    
    public static final String RECRUIT_IN_COUNTONE = "recruitincount1";
    public static final String RECRUIT_IN_COUNTTWO = "recruitincount2";
    public static final String RECRUIT_IN_COUNTTHREE = "recruitincount3";
    
      //充值
    public static final String RECHARGE_IN_COUNTONE = "rechargecount1";
    /**
     * Recharge fields alternate a count and a succ value per index, rechargecount1 then
     * rechargesucc1, as in the sign-in groups.
     */
    public static final String RECHARGE_IN_SUCCCOUNTONE = "rechargesucc1";
    public static final String RECHARGE_IN_COUNTTWO = "rechargecount2";
    public static final String RECHARGE_IN_SUCCCOUNTWO = "rechargesucc2";
    public static final String RECHARGE_IN_COUNTTHREE = "rechargecount3";
    public static final String RECHARGE_IN_SUCCCOUNTHREE = "rechargesucc3";
    
      //家族
    public static final String FAMILY_IN_COUNTONE = "familyincount1";
    public static final String FAMILY_IN_COUNTTWO = "familyincount2";
    public static final String FAMILY_IN_COUNTTHREE = "familyincount3";
    
    public static final String FAMILYHOST_IN_COUNTONE = "familyhostincount1";
    public static final String FAMILYHOST_IN_COUNTTWO = "familyhostincount2";
    public static final String FAMILYHOST_IN_COUNTTHREE = "familyhostincount3";
    
    public static final String FAMILYOUT_IN_COUNTONE = "familyoutincount1";
    public static final String FAMILYOUT_IN_COUNTTWO = "familyoutincount2";
    public static final String FAMILYOUT_IN_COUNTTHREE = "familyoutincount3";
    
    public static final String HOST_IN_COUNTONE = "hostincount1";
    public static final String HOST_IN_COUNTTWO = "hostincount2";
    public static final String HOST_IN_COUNTTHREE = "hostincount3";
    
    
    
    public static final String STAR_IN_COUNTONE = "starincount1";
    public static final String STAR_IN_COUNTTWO = "starincount2";
    public static final String STAR_IN_COUNTTHREE = "starincount3";
    
    public static final String STARPLAY_IN_COUNTONE = "starplayincount1";
    public static final String STARPLAY_IN_COUNTTWO = "starplayincount2";
    public static final String STARPLAY_IN_COUNTTHREE = "starplayincount3";
    
    public static final String WEEKPLAY_IN_COUNTONE = "weekplayincount1";
    public static final String WEEKPLAY_IN_COUNTTWO = "weekplayincount2";
    public static final String WEEKPLAY_IN_COUNTTHREE = "weekplayincount3";
    
    public static final String WEEKCROWN_IN_COUNTONE = "weekcrownincount1";
    public static final String WEEKCROWN_IN_COUNTTWO = "weekcrownincount2";
    public static final String WEEKCROWN_IN_COUNTTHREE = "weekcrownincount3";
    
    /**
     * The stored text is weekdrillincount1 to weekdrillincount3, so a search for these values must
     * use that text rather than the field name.
     */
    public static final String WEEKCDIRLL_IN_COUNTONE = "weekdrillincount1";
    public static final String WEEKCDIRLL_IN_COUNTTWO = "weekdrillincount2";
    public static final String WEEKCDIRLL_IN_COUNTTHREE = "weekdrillincount3";
    
    //消费
    public static final String CONSUME_IN_COUNTONE = "consumeincount1";
    public static final String CONSUME_IN_COUNTTWO = "consumeincount2";
    public static final String CONSUME_IN_COUNTTHREE = "consumeincount3";
    
    public static final String WEEK_IN_COUNTONE = "weekincount1";
    public static final String WEEK_IN_COUNTTWO = "weekincount2";
    public static final String WEEK_IN_COUNTTHREE = "weekincount3";
    
    public static final String MOBILE_IN_COUNTONE = "mobileincount1";
    public static final String MOBILE_IN_COUNTTWO = "mobileincount2";
    public static final String MOBILE_IN_COUNTTHREE = "mobileincount3";
    
    /**
     * The day, weeks and month groups build their values as base + period + index, while the field
     * names put the index before the period: STAR_IN_COUNTONEDAY holds starincount + day + 1 =
     * starincountday1.
     */
    public static final String STAR_IN_COUNTONEDAY = "starincountday1";
    public static final String STAR_IN_COUNTTWODAY = "starincountday2";
    public static final String STAR_IN_COUNTTHREEDAY = "starincountday3";
    
    public static final String STAR_IN_COUNTONEWEEKS = "starincountweeks1";
    public static final String STAR_IN_COUNTTWOWEEKS = "starincountweeks2";
    public static final String STAR_IN_COUNTTHREEWEEKS = "starincountweeks3";
    
    public static final String STAR_IN_COUNTONEMONTH = "starincountmonth1";
    public static final String STAR_IN_COUNTTWOMONTH = "starincountmonth2";
    public static final String STAR_IN_COUNTTHREEMONTH = "starincountmonth3";
   
    
    /**
     * Same scheme for mobile: MOBILE_IN_COUNTTWOWEEKS holds mobileincount + weeks + 2 =
     * mobileincountweeks2.
     */
    public static final String MOBILE_IN_COUNTONEDAY = "mobileincountday1";
    public static final String MOBILE_IN_COUNTTWODAY = "mobileincountday2";
    public static final String MOBILE_IN_COUNTTHREEDAY = "mobileincountday3";
    
    public static final String MOBILE_IN_COUNTONEWEEKS = "mobileincountweeks1";
    public static final String MOBILE_IN_COUNTTWOWEEKS = "mobileincountweeks2";
    public static final String MOBILE_IN_COUNTTHREEWEEKS = "mobileincountweeks3";
    
    public static final String MOBILE_IN_COUNTONEMONTH = "mobileincountmonth1";
    public static final String MOBILE_IN_COUNTTWOMONTH = "mobileincountmonth2";
    public static final String MOBILE_IN_COUNTTHREEMONTH = "mobileincountmonth3";
   
    /**
     * Consume follows it too: CONSUME_IN_COUNTTHREEMONTH holds consumeincount + month + 3 =
     * consumeincountmonth3.
     */
    public static final String CONSUME_IN_COUNTONEDAY = "consumeincountday1";
    public static final String CONSUME_IN_COUNTTWODAY = "consumeincountday2";
    public static final String CONSUME_IN_COUNTTHREEDAY = "consumeincountday3";
    
    public static final String CONSUME_IN_COUNTONEWEEKS = "consumeincountweeks1";
    public static final String CONSUME_IN_COUNTTWOWEEKS = "consumeincountweeks2";
    public static final String CONSUME_IN_COUNTTHREEWEEKS = "consumeincountweeks3";
    
    public static final String CONSUME_IN_COUNTONEMONTH = "consumeincountmonth1";
    public static final String CONSUME_IN_COUNTTWOMONTH = "consumeincountmonth2";
    public static final String CONSUME_IN_COUNTTHREEMONTH = "consumeincountmonth3";
   

	public static final String ENTER_LIVE_ONE = "EnterLivingByOne";
	public static final String ENTER_LIVE_TWO = "EnterLivingByTwo";
	public static final String ENTER_LIVE_THREE = "EnterLivingByThree";
	//女
	public static final String ENTER_LIVE_ONE_FEMALE = "EnterLivingByOneF";
	/**
	 * Each female value is its counterpart plus a trailing F, EnterLivingByTwo + F =
	 * EnterLivingByTwoF, so equals tells the two apart but a startsWith check on the plain value
	 * matches both.
	 */
	public static final String ENTER_LIVE_TWO_FEMALE = "EnterLivingByTwoF";
	public static final String ENTER_LIVE_THREE_FEMALE = "EnterLivingByThreeF";
	
	/**
	 * These three are single values with no indexed forms.
	 */
	public static final String ENTER_USERCENTER = "EnterUsercenter";
	public static final String ENTER_FAMOUS = "EnterFamous";
	public static final String RECOMMEND_APP = "RecommendApp";
	

    //index去登陆
	public static final String INDEX_TO_LOGIN = "IndextoLogin";
	
    // 功能点   活动地址
    public static final String ENTER_ACTIVITY_ONE = "Activity1";
    /**
     * The activity group uses digit suffixes, Activity1 to Activity3, like the FlowSwitch and
     * CloseVideo groups.
     */
    public static final String ENTER_ACTIVITY_TWO = "Activity2";
    public static final String ENTER_ACTIVITY_THREE = "Activity3";
    
}
