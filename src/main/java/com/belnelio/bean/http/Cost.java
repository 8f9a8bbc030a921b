/*
 * Plain holder of per-user values: three int vip values each paired with an image String, a
 * nickname, appface, numid and uid, and rcost, user_c and user_cn. It does not extend
 * HttpBaseResponse and only stores values, with no checks or conversions.
 */
package com.belnelio.bean.http;

public class Cost {
    private int vip1;
    private String vip1_img;
    private int vip2;
    private String vip2_img;
    private int vip3;
    private String vip3_img;
    /**
     * rcost is a String while vip1 to vip3 are ints, so arithmetic across them needs a parse
     * first.
     */
    private String rcost;
    private String nickname;
    /**
     * user_c holds an int and user_cn a String; nothing in this class links the two.
     */
    private int user_c;
    private String user_cn;
    private String appface;

    public String getAppface() {
        return appface;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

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

    public String getVip1_img() {
        return vip1_img;
    }

    public void setVip1_img(String vip1_img) {
        this.vip1_img = vip1_img;
    }

    public String getVip2_img() {
        return vip2_img;
    }

    public void setVip2_img(String vip2_img) {
        this.vip2_img = vip2_img;
    }

    public String getVip3_img() {
        return vip3_img;
    }

    public void setVip3_img(String vip3_img) {
        this.vip3_img = vip3_img;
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

    /**
     * numid and uid sit below their accessors; numid is a String but uid an int, so the two ids
     * can't be compared directly.
     */
    private String numid;
    private int uid;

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
