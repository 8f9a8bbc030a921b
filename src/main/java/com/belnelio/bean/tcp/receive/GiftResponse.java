package com.belnelio.bean.tcp.receive;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送礼物实体类
 */
public class GiftResponse extends CMDBean implements Serializable {
    /**
     * 发送礼物返回值
     */
    public static final String SEND_GIFT_ACTION = "QQ_sendGiftNotification";
    /**
     * 送礼的用户昵称
     */
    private String fNickName;

    /**
     * 送礼的用户id
     */
    private int fUID;

    private UserInfoBean fUserInfo;

    private UserInfoBean tUserInfo;

    /**
     * 被送礼的用户昵称
     */
    private String tNickName;

    /**
     * 被送礼的用户id
     */
    private int tUID;

    /**
     * 礼物名称
     */
    private String giftName;

    /**
     * 礼物id
     */
    private int giftID;
    /**
     * 礼物数量
     */
    private int num;
    private String timeLine;
    private int addShareDiamond;
    /**
     * 礼物类型
     */
    private String gift_type;

    private Long tNumID;
    private Long fnumID;
    private Long totalCion;

    private Boolean isFlash;

    public String getfNickName() {
        return fNickName;
    }

    public void setfNickName(String fNickName) {
        this.fNickName = fNickName;
    }

    public Long getFnumID() {
        return fnumID;
    }

    public void setFnumID(Long fnumID) {
        this.fnumID = fnumID;
    }

    public int getfUID() {
        return fUID;
    }

    public void setfUID(int fUID) {
        this.fUID = fUID;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public Boolean getIsFlash() {
        return isFlash;
    }

    public void setIsFlash(Boolean isFlash) {
        this.isFlash = isFlash;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    public String getGift_type() {
        return gift_type;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public String gettNickName() {
        return tNickName;
    }

    public void settNickName(String tNickName) {
        this.tNickName = tNickName;
    }

    public Long gettNumID() {
        return tNumID;
    }

    public void settNumID(Long tNumID) {
        this.tNumID = tNumID;
    }

    public Long getTotalCion() {
        return totalCion;
    }

    public void setTotalCion(Long totalCion) {
        this.totalCion = totalCion;
    }

    public int gettUID() {
        return tUID;
    }

    public void settUID(int tUID) {
        this.tUID = tUID;
    }

    public UserInfoBean getfUserInfo() {
        return fUserInfo;
    }

    public void setfUserInfo(UserInfoBean fUserInfo) {
        this.fUserInfo = fUserInfo;
    }

    public UserInfoBean gettUserInfo() {
        return tUserInfo;
    }

    public void settUserInfo(UserInfoBean tUserInfo) {
        this.tUserInfo = tUserInfo;
    }

    public int getAddShareDiamond() {
        return addShareDiamond;
    }

    public void setAddShareDiamond(int addShareDiamond) {
        this.addShareDiamond = addShareDiamond;
    }

    @Override
    public void run() {
        GiftResponse giftResponse = new GiftResponse();
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        try {
            giftResponse.setGiftName((String) cmdInfoJsonObject.get("gift_name"));

            if (cmdInfoJsonObject.get("giftid") instanceof String) {
                giftResponse.setGiftID(Integer.parseInt((String) cmdInfoJsonObject
                        .get("giftid")));
            } else {
                giftResponse.setGiftID((Integer) cmdInfoJsonObject
                        .get("giftid"));
            }
            giftResponse.setGift_type((String) cmdInfoJsonObject.get("gift_type"));
            if (cmdInfoJsonObject.get("fuid") instanceof String) {
                giftResponse.setfUID(Integer.parseInt((String) cmdInfoJsonObject
                        .get("fuid")));
            } else {
                giftResponse.setfUID((Integer) cmdInfoJsonObject
                        .get("fuid"));
            }

            giftResponse.setfNickName((String) cmdInfoJsonObject
                    .get("fnickname"));
            if (cmdInfoJsonObject.get("tuid") instanceof String) {
                giftResponse.settUID(Integer.parseInt((String) cmdInfoJsonObject
                        .get("tuid")));
            } else {
                giftResponse.settUID((Integer) cmdInfoJsonObject
                        .get("tuid"));
            }
            giftResponse
                    .settNickName((String) cmdInfoJsonObject.get("tnickname"));
            giftResponse.setNum((Integer) cmdInfoJsonObject.get("num"));
            giftResponse.setAddShareDiamond((Integer) cmdInfoJsonObject.get("add_share_diamond"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        //其余信息
        UserInfoBean fUserInfoBean = new UserInfoBean();
        try {
            JSONObject object = new JSONObject(cmdInfoJsonObject.get("SS_USERS").toString().replace("\\\"", "\"").replace("\\u0000", ""));
            JSONObject fUser = (JSONObject) object.get(cmdInfoJsonObject.get("fuid").toString());
            fUserInfoBean.setSORTKEY((Integer) fUser.get("SORTKEY"));
            fUserInfoBean.setAdmin((Integer) fUser.get("admin"));
            fUserInfoBean.setIsgoodid((String) fUser.get("isgoodid"));
            fUserInfoBean.setMaster_c((Integer) fUser.get("master_c"));
            fUserInfoBean.setMaster_cn((String) fUser.get("master_cn"));
            fUserInfoBean.setMaster_title((String) fUser.get("master_title"));
            fUserInfoBean.setNickname((String) fUser.get("nickname"));
            fUserInfoBean.setNumid((String) fUser.get("numid"));
            fUserInfoBean.setRoomid((Integer) fUser.get("roomid"));
            fUserInfoBean.setSex((String) fUser.get("sex"));
            fUserInfoBean.setUid((Integer) fUser.get("uid"));
            fUserInfoBean.setUser_c((Integer) fUser.get("user_c"));
            fUserInfoBean.setUser_cn((String) fUser.get("user_cn"));
            fUserInfoBean.setUser_title((String) fUser.get("user_title"));
            fUserInfoBean.setIs_invisible((Integer) fUser.get("is_invisible"));
            if (fUser.get("vip") instanceof Integer) {
                fUserInfoBean.setVip((Integer) fUser.get("vip"));
            } else {
                fUserInfoBean.setVip(Integer.parseInt((String) fUser.get("vip")));
            }

            UserInfoBean tUserInfoBean = new UserInfoBean();
            JSONObject tUser = (JSONObject) object.get(cmdInfoJsonObject.get("tuid").toString());
            tUserInfoBean.setIs_invisible((Integer) tUser.get("is_invisible"));
            giftResponse.setfUserInfo(fUserInfoBean);
            giftResponse.settUserInfo(tUserInfoBean);
            EventBus.getInstance().post(giftResponse, new CacheKey(SEND_GIFT_ACTION));

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
