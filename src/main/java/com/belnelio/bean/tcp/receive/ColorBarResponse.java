package com.belnelio.bean.tcp.receive;

import android.content.Intent;
import android.util.Log;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfoBean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ColorBarResponse extends CMDBean implements Serializable {

    public static final String COLOR_BAR_ACTION = "QQ_colorBarNotification";

    private String uid;
    private int num;
    private String nickname;
    private String timeline;
    private UserInfoBean userInfoBean;

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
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

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        Log.i("showdev", "colorBar...................................");
        Intent intent = new Intent();
        intent.setAction(COLOR_BAR_ACTION);

        JSONObject object = getCmdInfoJsonObject();
        ColorBarResponse response = new ColorBarResponse();

        UserInfoBean userInfoBean = new UserInfoBean();

        try {
            if (object.get("uid") instanceof String) {
                response.setUid((String) object.get("uid"));
            } else {
                response.setUid(String.valueOf((Integer) object.get("uid")));
            }
            response.setNum((Integer) object.get("num"));
            response.setNickname((String) object.get("nickname"));
            // SS_USERS holds an escaped JSON string keyed by user id
            object = new JSONObject(object.get("SS_USERS").toString().replace("\\\"", "\"").replace("\\u0000", ""));

            JSONObject userObject = (JSONObject) object.get(response.getUid());
            userInfoBean.setSORTKEY((Integer) userObject.get("SORTKEY"));
            userInfoBean.setAdmin((Integer) userObject.get("admin"));
            userInfoBean.setIsgoodid((String) userObject.get("isgoodid"));
            userInfoBean.setMaster_c((Integer) userObject.get("master_c"));
            userInfoBean.setMaster_cn((String) userObject.get("master_cn"));
            userInfoBean.setMaster_title((String) userObject.get("master_title"));
            userInfoBean.setNickname((String) userObject.get("nickname"));
            userInfoBean.setNumid((String) userObject.get("numid"));
            userInfoBean.setRoomid((Integer) userObject.get("roomid"));
            userInfoBean.setSex((String) userObject.get("sex"));
            userInfoBean.setUid((Integer) userObject.get("uid"));
            userInfoBean.setUser_c((Integer) userObject.get("user_c"));
            userInfoBean.setUser_cn((String) userObject.get("user_cn"));
            userInfoBean.setUser_title((String) userObject.get("user_title"));
            if (userObject.get("vip") instanceof Integer) {
                userInfoBean.setVip((Integer) userObject.get("vip"));
            } else {
                userInfoBean.setVip(Integer.parseInt((String) userObject.get("vip")));
            }
            response.setUserInfoBean(userInfoBean);
            intent.putExtra("colorBar_obj", response);
            BelneLioApplication.getInstance().sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
