package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgResponse extends CMDBean implements Serializable {

    public static final String CHAT_MSG_ACTION = "QQ_chatMsgNotification";

    private int isPrivate;
    private String tuid;
    private String fuid;
    private String msg;
    private String timeline;
    private UserInfoBean user_info_from;
    private UserInfoBean user_info_to;
    private int receive_fpay_level;
    private int send_fpay_level;


    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public int getisPrivate() {
        return isPrivate;
    }

    public void setisPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public int getReceive_fpay_level() {
        return receive_fpay_level;
    }

    public void setReceive_fpay_level(int receive_fpay_level) {
        this.receive_fpay_level = receive_fpay_level;
    }

    public int getSend_fpay_level() {
        return send_fpay_level;
    }

    public void setSend_fpay_level(int send_fpay_level) {
        this.send_fpay_level = send_fpay_level;
    }

    @Override
    public void run() {
        Log.i("showdev", "chatMsg...................................");

        JSONObject object = getCmdInfoJsonObject();
        ChatMsgResponse response = new ChatMsgResponse();

        UserInfoBean userInfo_from = new UserInfoBean();
        response.setUser_info_from(userInfo_from);

        UserInfoBean userInfo_to = new UserInfoBean();
        response.setUser_info_to(userInfo_to);

        try {
            response.setFuid((String) object.get("fuid"));
            response.setTuid((String) object.get("tuid"));
            response.setMsg((String) object.get("msg"));
            response.setisPrivate((Integer) object.get("private"));
            if (object.has("receive_fpay_level")) {
                response.setReceive_fpay_level((Integer) object.get("receive_fpay_level"));
            }
            if (object.has("send_fpay_level")) {
                response.setSend_fpay_level((Integer) object.get("send_fpay_level"));
            }
            // SS_USERS holds an escaped JSON string keyed by user id
            JSONObject users = new JSONObject(object.get("SS_USERS").toString().replace("\\\"", "\"").replace("\\u0000", ""));

            JSONObject userObject = (JSONObject) users.get(response.getFuid());
            userInfo_from.setSORTKEY((Integer) userObject.get("SORTKEY"));
            userInfo_from.setAdmin((Integer) userObject.get("admin"));
            userInfo_from.setIsgoodid((String) userObject.get("isgoodid"));
            userInfo_from.setMaster_c((Integer) userObject.get("master_c"));
            userInfo_from.setMaster_cn((String) userObject.get("master_cn"));
            userInfo_from.setMaster_title((String) userObject.get("master_title"));
            userInfo_from.setNickname((String) userObject.get("nickname"));
            userInfo_from.setNumid((String) userObject.get("numid"));
            userInfo_from.setRoomid((Integer) userObject.get("roomid"));
            userInfo_from.setSex((String) userObject.get("sex"));
            userInfo_from.setUid((Integer) userObject.get("uid"));
            userInfo_from.setUser_c((Integer) userObject.get("user_c"));
            userInfo_from.setUser_cn((String) userObject.get("user_cn"));
            userInfo_from.setUser_title((String) userObject.get("user_title"));
            if (userObject.get("vip") instanceof Integer) {
                userInfo_from.setVip((Integer) userObject.get("vip"));
            } else {
                userInfo_from.setVip(Integer.parseInt((String) userObject.get("vip")));
            }
            if (object.getInt("tuid") != 0) {
                userObject = (JSONObject) users.get(response.getTuid());
                userInfo_to.setSORTKEY((Integer) userObject.get("SORTKEY"));
                userInfo_to.setAdmin((Integer) userObject.get("admin"));
                userInfo_to.setIsgoodid((String) userObject.get("isgoodid"));
                userInfo_to.setMaster_c((Integer) userObject.get("master_c"));
                userInfo_to.setMaster_cn((String) userObject.get("master_cn"));
                userInfo_to.setMaster_title((String) userObject.get("master_title"));
                userInfo_to.setNickname((String) userObject.get("nickname"));
                userInfo_to.setNumid((String) userObject.get("numid"));
                userInfo_to.setRoomid((Integer) userObject.get("roomid"));
                userInfo_to.setSex((String) userObject.get("sex"));
                userInfo_to.setUid((Integer) userObject.get("uid"));
                userInfo_to.setUser_c((Integer) userObject.get("user_c"));
                userInfo_to.setUser_cn((String) userObject.get("user_cn"));
                userInfo_to.setUser_title((String) userObject.get("user_title"));
                if (userObject.get("vip") instanceof Integer) {
                    userInfo_to.setVip((Integer) userObject.get("vip"));
                } else {
                    userInfo_to.setVip(Integer.parseInt((String) userObject.get("vip")));
                }
            }

            EventBus.getInstance().post(response, new CacheKey(CHAT_MSG_ACTION));

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public UserInfoBean getUser_info_from() {
        return user_info_from;
    }

    public void setUser_info_from(UserInfoBean user_info_from) {
        this.user_info_from = user_info_from;
    }

    public UserInfoBean getUser_info_to() {
        return user_info_to;
    }

    public void setUser_info_to(UserInfoBean user_info_to) {
        this.user_info_to = user_info_to;
    }

}
