/*
 * Converts a user-out command into a UserOutResponse with Gson and posts it on the EventBus under
 * USER_OUT_ACTION. Gson builds a new instance from the command's JSON, and subscribers get that
 * instance, not the receiving one.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * ***
 * 用户退出时，将收到此消息
 * ***
 */
public class UserOutResponse extends CMDBean implements Serializable {
    public static final String USER_OUT_ACTION = "QQ_UserOutNotification";
    private int uid;//用户ID

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        Log.i("ShowLog", "userOut...................................");
        JSONObject json = getCmdInfoJsonObject();
        UserOutResponse out = gson.fromJson(json.toString(), UserOutResponse.class);
        EventBus.getInstance().post(out, new CacheKey(USER_OUT_ACTION));
    }
}
