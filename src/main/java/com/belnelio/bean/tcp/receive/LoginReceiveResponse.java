/*
 * Reads the ttl value from a login command and posts it on the EventBus under LOGIN_ACTION. It
 * posts a bare int, not a response object.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReceiveResponse extends CMDBean implements Serializable {
    public static final String LOGIN_ACTION = "QQ_LoginNotification";
    private int ttl;
    private int ecode;
    private long t;
    private int ol;

    public int getEcode() {
        return ecode;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getOl() {
        return ol;
    }

    public void setOl(int ol) {
        this.ol = ol;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "S_LOGIN.........................................");
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        LoginReceiveResponse loginResponse = new LoginReceiveResponse();
        try {
            // The cast unboxes the JSON value, so only an Integer is accepted. A missing key
            // throws JSONException, which is logged and leaves ttl at 0, and that 0 is still
            // posted below.
            loginResponse.setTtl((int) cmdInfoJsonObject.get("ttl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int ttl = loginResponse.getTtl();
        EventBus.getInstance().post(ttl, new CacheKey(LOGIN_ACTION));
    }
}
