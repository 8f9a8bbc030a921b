/*
 * Holds one record of String and int values, each with a getter and setter that read or write the
 * field directly. Several names match fields of InfoResponse.UserInfo but with other types: vip3
 * and user_c are ints here and Strings there. Copying between the two therefore needs
 * Integer.parseInt in one direction and String.valueOf in the other.
 */
package com.belnelio.bean.http;

public class Rank {
    private String appface;
    private String room_type;
    private int uid;
    private String vip_name;
    private int vip;
    /**
     * An int, not a boolean, so its getter is getIs_master and callers test its value rather than
     * its truth.
     */
    private int is_master;
    private String numid;
    private String nickname;
    /**
     * Stored apart from nickname, just as face is apart from appface; setting one field of either
     * pair leaves the other unchanged.
     */
    private String dis_nickname;
    private String face;
    private int master_c;
    private String master_cn;
    private int user_c;
    private String user_cn;
    /**
     * vip, vip1, vip2 and vip3 are four separate ints with no link between them; setting one
     * leaves the others at 0 unless they are set too.
     */
    private int vip1;
    private int vip2;
    private int vip3;

    public int getVip1() {
        return vip1;
    }

    public void setVip1(int vip1) {
        this.vip1 = vip1;
    }

    public int getVip2() {
        return vip2;
    }

    public void setVip2(int vip2) {
        this.vip2 = vip2;
    }

    public int getVip3() {
        return vip3;
    }

    public void setVip3(int vip3) {
        this.vip3 = vip3;
    }

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDis_nickname() {
        return dis_nickname;
    }

    public void setDis_nickname(String dis_nickname) {
        this.dis_nickname = dis_nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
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

    public int getUser_c() {
        return user_c;
    }

    public void setUser_c(int user_c) {
        this.user_c = user_c;
    }

    public String getUser_cn() {
        return user_cn;
    }

    public void setUser_cn(String user_cn) {
        this.user_cn = user_cn;
    }
}
