/*
 * Turns a kick-user command into a KickUserResponse and broadcasts it. run() turns the command's
 * JSON back into text and lets the inherited gson instance build a fresh object. Gson fills that
 * object's fields from the JSON keys of the same names. The new object is posted on the EventBus
 * under KICK_USER_ACTION; the instance that runs the command only carries it and is not posted
 * itself.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

public class KickUserResponse extends CMDBean implements Serializable {
    /**
     * Cache key string that subscribers use to receive the posted kick notification; changing it
     * detaches them.
     */
    public static final String KICK_USER_ACTION = "QQ_KickuserOutNotification";
    /**
     * 用户id
     */
    private String fuid;
    private String fnickname;
    private int fvip;
    private String fvipname;
    /**
     * 用户id
     */
    private String tuid;
    /**
     * 被踢用户vip等级
     */
    private int tvip;
    /**
     * 被踢用户昵称
     */
    private String tnickname;
    /**
     * 踢用户时间
     */
    private String timeline;
    private String mng;

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public int getFvip() {
        return fvip;
    }

    public void setFvip(int fvip) {
        this.fvip = fvip;
    }

    public String getFvipname() {
        return fvipname;
    }

    public void setFvipname(String fvipname) {
        this.fvipname = fvipname;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public int getTvip() {
        return tvip;
    }

    public void setTvip(int tvip) {
        this.tvip = tvip;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getMng() {
        return mng;
    }

    public void setMng(String mng) {
        this.mng = mng;
    }

    @Override
    public void run() {
        String cmdInfo = getCmdInfoJsonObject().toString();
        // Gson matches JSON keys to field names exactly and does not call the setters. A key such
        // as fuid fills fuid, a key with no matching field is dropped, and a field with no key
        // keeps its default of null or 0.
        KickUserResponse response = gson.fromJson(cmdInfo, KickUserResponse.class);

        EventBus.getInstance().post(response, new CacheKey(KICK_USER_ACTION));
    }
}
