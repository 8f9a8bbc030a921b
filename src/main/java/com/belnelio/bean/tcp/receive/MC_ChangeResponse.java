/*
 * Turns an MC change command into an MC_ChangeResponse through the inherited gson instance. The
 * new object is posted on the EventBus under MC_ACTION, and subscribers read action, uid, a_uid,
 * tuid and uids from it.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class MC_ChangeResponse extends CMDBean implements Serializable {
    public static final String MC_ACTION = "QQ_MC_ChangeNotification";
    private String action;
    private String uid;
    private int a_uid;
    private String  tuid;
    /**
     * Filled from a JSON array of strings when the command carries a uids key; otherwise it stays
     * null.
     */
    private ArrayList<String> uids;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getA_uid() {
        return a_uid;
    }

    public void setA_uid(int a_uid) {
        this.a_uid = a_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "MC_Change...................................");
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        // Gson maps keys to fields by exact name, so for example the a_uid field is filled only
        // from a key spelled a_uid. Keys with no matching field are ignored.
        MC_ChangeResponse mcChangeResponse = gson.fromJson(cmdInfoJsonObject.toString(),
                MC_ChangeResponse.class);

        EventBus.getInstance().post(mcChangeResponse, new CacheKey(MC_ACTION));
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public ArrayList<String> getUids() {
        return uids;
    }

    public void setUids(ArrayList<String> uids) {
        this.uids = uids;
    }
}
