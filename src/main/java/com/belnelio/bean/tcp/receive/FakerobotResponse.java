/*
 * Maps a received command payload onto a new FakerobotResponse with the shared Gson, so only num
 * is filled. It then posts the result on the EventBus under this class's fully qualified name.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONObject;

public class FakerobotResponse extends CMDBean implements Serializable {

    public static final String ACTION = "com.belnelio.bean.tcp.receive.FakerobotResponse";

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public void run() {
        JSONObject object = getCmdInfoJsonObject();
        String json = object.toString();
        // A missing num stays 0. A non-numeric num makes Gson throw, and that is not caught here.
        FakerobotResponse response = gson.fromJson(json, FakerobotResponse.class);

        EventBus.getInstance().post(response, new CacheKey(ACTION));

    }

}
