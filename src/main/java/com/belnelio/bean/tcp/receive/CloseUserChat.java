/*
 * Maps a close-user-chat command payload directly onto a new CloseUserChat with the shared Gson,
 * then posts it on the EventBus under the CLOSE_USER_CHAT key. Gson fills each field whose name
 * matches a JSON key, so renaming a field silently stops it being filled.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

/**
 * 主播关闭用户聊天
 ***/

public class CloseUserChat extends CMDBean implements Serializable {

    public static final String CLOSE_USER_CHAT = "CLOSE_USER_CHAT";

    private String fuid; // 该用户UID
    private String fnickname; // 昵称

    private int fvip; // VIP等级
    private String fvipname; // VIP名称

    private String tuid; // 该用户UID
    private int tvip; // VIP等级
    private String tnickname; // 昵称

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
        // The payload goes through a string because Gson parses text, not an org.json object. The
        // posted instance is a new object, not this one.
        String jsonString = getCmdInfoJsonObject().toString();
        // Keys absent from the payload leave their fields null or 0. A type mismatch, such as a
        // non-numeric fvip, makes Gson throw, and nothing here catches it.
        CloseUserChat entity = gson.fromJson(jsonString, CloseUserChat.class);
        EventBus.getInstance().post(entity, new CacheKey(CLOSE_USER_CHAT));
    }

}
