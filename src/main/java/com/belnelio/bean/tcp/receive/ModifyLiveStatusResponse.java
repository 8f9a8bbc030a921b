/*
 * Copies uid, roomid, status and admin_modify from a live-status command into a new
 * ModifyLiveStatusResponse. The new object is posted on the EventBus under MODIFY_STATUS_ACTION.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyLiveStatusResponse extends CMDBean implements Serializable {
    public static final String MODIFY_STATUS_ACTION = "QQ_ModifyLiveStatusNotification";
    private int uid;
    private int roomid;
    private String status;
    private int admin_modify;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAdmin_modify() {
        return admin_modify;
    }

    public void setAdmin_modify(int admin_modify) {
        this.admin_modify = admin_modify;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "MODIFY_LIVE_STATUS...................................");
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        ModifyLiveStatusResponse modifyLiveStatusResponse = new ModifyLiveStatusResponse();
        try {
            // All four reads come before the post in one try block, so a missing key stops the
            // method at that read and nothing is posted. The int casts unbox, so uid, roomid and
            // admin_modify must arrive as JSON integers and status as a string. Any other type
            // throws a ClassCastException, which the JSONException catch does not handle.
            modifyLiveStatusResponse.setUid((int) cmdInfoJsonObject.get("uid"));
            modifyLiveStatusResponse.setRoomid((int) cmdInfoJsonObject.get("roomid"));
            modifyLiveStatusResponse.setStatus((String) cmdInfoJsonObject.get("status"));
            modifyLiveStatusResponse.setAdmin_modify((int) cmdInfoJsonObject.get("admin_modify"));

            // Posting a fresh object leaves the instance that ran the command unchanged.
            EventBus.getInstance().post(modifyLiveStatusResponse,
                    new CacheKey(ModifyLiveStatusResponse.MODIFY_STATUS_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
