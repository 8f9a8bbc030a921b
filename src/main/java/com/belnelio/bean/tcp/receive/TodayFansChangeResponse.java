package com.belnelio.bean.tcp.receive;

import android.content.Intent;
import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TodayFansChangeResponse extends CMDBean implements Serializable {
    public static final String TODAY_FANS_CHANGE_ACTION = "QQ_TodayFansChangeNotification";

    private String timeline;

    private UserInfoBean userInfoBean;
    /**
     * 今天关注用户
     * */
    private ArrayList<String> f;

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

    public ArrayList<String> getF() {
        return f;
    }

    public void setF(ArrayList<String> f) {
        this.f = f;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "todayFansChange...................................");
        Intent intent = new Intent();
        intent.setAction(TODAY_FANS_CHANGE_ACTION);
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        String s = cmdInfoJsonObject.toString();
        int fStart = s.indexOf("\"f\":["+"\"");
        int fEnd = fStart < 0 ? -1 : s.indexOf("|", fStart);
        String s1 = fEnd < 0 ? null : s.substring(fStart+6, fEnd);
        Integer integer = s1 == null ? null : Integer.parseInt(s1);
        UserInfoBean userInfo = new UserInfoBean();

        try {
            JSONObject SS_USERS = new JSONObject(
                    cmdInfoJsonObject.get("SS_USERS").toString().replace("\\\"", "\"").replace("\\u0000",
                    ""));
            String s2 = SS_USERS.toString();
            String print = s2.substring(s2.indexOf(":") + 1, s2.length() - 1);
            JSONObject printOb = new JSONObject(print);
            userInfo.setSORTKEY((int) printOb.get("SORTKEY"));
            userInfo.setAdmin((int) printOb.get("admin"));
            userInfo.setIsgoodid((String) printOb.get("isgoodid"));
            userInfo.setMaster_c((int) printOb.get("master_c"));
            userInfo.setMaster_cn((String) printOb.get("master_cn"));
            userInfo.setMaster_title((String) printOb.get("master_title"));
            userInfo.setNickname((String) printOb.get("nickname"));
            userInfo.setNumid((String) printOb.get("numid"));
            userInfo.setRoomid((int) printOb.get("roomid"));
            userInfo.setSex((String) printOb.get("sex"));
            userInfo.setUid((int)printOb.get("uid"));
            userInfo.setUser_c((int) printOb.get("user_c"));
            userInfo.setUser_cn((String) printOb.get("user_cn"));
            userInfo.setUser_title((String) printOb.get("user_title"));
            if (printOb.get("vip") instanceof Integer) {
                userInfo.setVip((int) printOb.get("vip"));
            } else {
                userInfo.setVip(Integer.parseInt((String) printOb.get("vip")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
