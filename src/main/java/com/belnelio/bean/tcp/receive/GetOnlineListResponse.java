/*
 * Maps a user-list command payload onto a new GetOnlineListResponse with the shared Gson, filling
 * ecode and the user list. Instead of using the EventBus, it sends the result as the extra named
 * obj in an application-wide broadcast with action QQ_userListNotification.
 */
package com.belnelio.bean.tcp.receive;

import android.content.Intent;
import android.util.Log;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class GetOnlineListResponse extends CMDBean implements Serializable {

    public static final String GET_ONLINE_ACTION = "QQ_userListNotification";

    private int ecode;
    private ArrayList<UserInfoBean> user;

    public int getEcode() {
        return ecode;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    public ArrayList<UserInfoBean> getUser() {
        return user;
    }

    public void setUser(ArrayList<UserInfoBean> user) {
        this.user = user;
    }

    @Override
    public void run() {
        Log.i("showdev", "S_GET_USER_LIST.........................................");
        Intent intent = new Intent();
        intent.setAction(GET_ONLINE_ACTION);

        JSONObject object = getCmdInfoJsonObject();
        String json = object.toString();
        // Without a user array in the payload, user stays null and the broadcast carries that
        // null. A null payload throws at the toString call above, before anything is sent.
        GetOnlineListResponse response = gson.fromJson(json, GetOnlineListResponse.class);
        intent.putExtra("obj", response);
        BelneLioApplication.getInstance().sendBroadcast(intent);
    }

}
