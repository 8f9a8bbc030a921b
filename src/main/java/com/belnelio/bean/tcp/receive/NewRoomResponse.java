/*
 * Reads type and roomid from a new-room command into a new NewRoomResponse. The new object is
 * posted on the EventBus under NEW_ROOM_ACTION.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewRoomResponse extends CMDBean implements Serializable {
    public static final String NEW_ROOM_ACTION = "QQ_NewRoomNotification";

    /**
     * 类型
     */
    private String type;
    /**
     * 房间ID
     */
    private int roomid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "newRoom...................................");
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        NewRoomResponse newRoomResponse = new NewRoomResponse();
        try {
            // Both reads come before the post inside the try block, so a missing key is logged and
            // nothing is posted. roomid must be a JSON integer for the int cast to succeed.
            newRoomResponse.setType((String) cmdInfoJsonObject.get("type"));
            newRoomResponse.setRoomid((int) cmdInfoJsonObject.get("roomid"));
            EventBus.getInstance().post(newRoomResponse, new CacheKey(NEW_ROOM_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
