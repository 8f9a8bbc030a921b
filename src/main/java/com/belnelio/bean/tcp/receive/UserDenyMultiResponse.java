/*
 * Handles a deny-multi command by reading uid from the command's JSON into a fresh instance. It
 * posts that instance on the EventBus under USER_DENY_MULTI_ACTION only when the uid matches the
 * registered user. When no user is registered, nothing is posted.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.BelneLioApplication;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ***
 * 收到“QQ_UserDenyMultiNotification”通知时，仅当 uid 为当前用户时转发
 * ***
 */
public class UserDenyMultiResponse extends CMDBean implements Serializable {
    public static final String USER_DENY_MULTI_ACTION = "QQ_UserDenyMultiNotification";
    private int uid;//uid

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        Log.i("ShowLog", "userDenyMulti...................................");
        JSONObject json = getCmdInfoJsonObject();
        UserDenyMultiResponse useDenyMulti = new UserDenyMultiResponse();
        try {
            // If uid is missing, the JSONException is only logged, so uid stays 0 and the check
            // below compares 0 with the registered uid.
            useDenyMulti.setUid((int) json.get("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checked first so getUid on the next line is never called on a null register.
        if (BelneLioApplication.getInstance().getRegister() == null)
            return;
        if (useDenyMulti.getUid() == BelneLioApplication.getInstance().getRegister().getUid())
            EventBus.getInstance().post(useDenyMulti, new CacheKey(USER_DENY_MULTI_ACTION));
    }

}
