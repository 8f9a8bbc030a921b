/*
 * Parses a lottery-win command into a WinLotteryResponse and posts it on the EventBus under
 * WIN_LOTTERY_ACTION. run copies fields one at a time from the command's JSON and normalises
 * values that may come in more than one type: uid becomes int, while giftid and lottery become
 * String. A JSONException from any missing key is logged and ends run before the post, so
 * subscribers only see a notification whose fields were all read.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 中奖通知
 */
public class WinLotteryResponse extends CMDBean implements Serializable {
    public static final String WIN_LOTTERY_ACTION = "QQ_WinLotteryNotification";
    private UserInfoBean userInfoBean;
    private int uid;//uid
    private String giftid;//礼物id
    private int num;//数量
    private String nickname;//昵称
    private int money;//赢的虚拟币
    private String lottery;//中奖券
    private int gift_type;//礼物类型
    private String numid;
    private String gift_name;
    private String timeline;

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }

    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        Log.i("ShowLog", "winLottery!!!...................................");
        JSONObject json = getCmdInfoJsonObject();
        WinLotteryResponse winLotteryResponse = new WinLotteryResponse();
        try {
            // A numeric string such as "88" is parsed to 88. Any other value must already be an
            // Integer.
            if (json.get("uid") instanceof String)
                winLotteryResponse.setUid(Integer.parseInt((String) (json.get("uid"))));
            else
                winLotteryResponse.setUid((Integer) (json.get("uid")));
            // giftid is always stored as text, so Integer 12 becomes "12".
            if (json.get("giftid") instanceof String)
                winLotteryResponse.setGiftid((String) (json.get("giftid")));
            else
                winLotteryResponse.setGiftid(String.valueOf((Integer) (json.get("giftid"))));
            // num, money and gift_type are cast straight to Integer, so they must arrive as JSON
            // whole numbers, not strings.
            winLotteryResponse.setNum((Integer) json.get("num"));
            winLotteryResponse.setNickname((String) json.get("nickname"));
            winLotteryResponse.setMoney((Integer) json.get("money"));
            // lottery is always stored as text: Integer 5 becomes "5" and Float 1.5f or Double 1.5
            // becomes "1.5". Any other type must already be a String.
            if(json.get("lottery") instanceof Integer)
                winLotteryResponse.setLottery(""+(Integer) (json.get("lottery")));
            else if(json.get("lottery") instanceof Float)
                winLotteryResponse.setLottery(""+(Float) (json.get("lottery")));
            else if(json.get("lottery") instanceof Double)
                winLotteryResponse.setLottery(""+(Double) (json.get("lottery")));
            else
            winLotteryResponse.setLottery((String) json.get("lottery"));
            winLotteryResponse.setNumid((String) json.get("numid"));
            winLotteryResponse.setGift_name((String) json.get("gift_name"));
            winLotteryResponse.setGift_type((Integer) json.get("gift_type"));
            // Subscribers registered for WIN_LOTTERY_ACTION receive the freshly built instance,
            // not the object whose run was called.
            EventBus.getInstance().post(winLotteryResponse, new CacheKey(WIN_LOTTERY_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
