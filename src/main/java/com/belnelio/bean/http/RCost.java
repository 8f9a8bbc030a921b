/*
 * Holds one record of String and int values, with a direct getter and setter for each field and no
 * checks.
 */
package com.belnelio.bean.http;

public class RCost {
    private String appface;
    private int online;
    private String numid;
    /**
     * uid is an int while numid is a String, so the two identifiers are read and compared in
     * different ways.
     */
    private int uid;
    /**
     * Kept as text, so any numeric use means parsing it and handling null or unparsable values.
     */
    private String rcost;
    private String nickname;
    /**
     * master_c is an int while master_cn is a String, so the two are not interchangeable.
     */
    private int master_c;
    private String master_cn;

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRcost() {
        return rcost;
    }

    public void setRcost(String rcost) {
        this.rcost = rcost;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMaster_c() {
        return master_c;
    }

    public void setMaster_c(int master_c) {
        this.master_c = master_c;
    }

    public String getMaster_cn() {
        return master_cn;
    }

    public void setMaster_cn(String master_cn) {
        this.master_cn = master_cn;
    }
}
