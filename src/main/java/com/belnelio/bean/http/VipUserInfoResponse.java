/*
 * Wraps a VIP detail response: data holds one VipUserInfo, a flat holder of profile, level, coin
 * and three-tier VIP fields with paired getters and setters. No accessor checks or converts a
 * value, so each getter returns exactly what was last set or the Java default.
 */
package com.belnelio.bean.http;

/**
 * Vip详情
 */
public class VipUserInfoResponse extends HttpBaseResponse {
    /**
     * Null until setData runs; getData hands out the same object, so changes made through it show
     * in this response.
     */
    private VipUserInfo data;

    public VipUserInfo getData() {
        return data;
    }

    public void setData(final VipUserInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so constructing it requires an enclosing VipUserInfoResponse
     * instance.
     */
    public class VipUserInfo {
        private String appface;
        private String nickname;
        private String master_cn;//主播等级
        /**
         * Sits in one group with master_cn and master_c_img: an int value and an image string; it
         * reads 0 when unset.
         */
        private int master_c;
        private String master_c_img;
        private String user_cn;//用户等级
        /**
         * Mirrors the master_c group for the user side, with user_cn and user_c_img.
         */
        private int user_c;
        private String user_c_img;
        /**
         * coin is kept as a string, while next_coin and vip3_next_coin below are long and
         * class_next_coin is int, so callers must convert when comparing them.
         */
        private String coin;

        /**
         * Three VIP tiers are stored as parallel fields sharing the suffix 1, 2 or 3: an int here,
         * then an image, a time string and an Android image per tier; ints read 0 and strings null
         * when a tier was never set.
         */
        private int vip1;
        private int vip2;
        private int vip3;

        private String vip1_img;
        private String vip2_img;
        private String vip3_img;

        /**
         * Times are held as raw strings, with no parsing or format check in this class.
         */
        private String vip1_time;
        private String vip2_time;
        private String vip3_time;

        /**
         * Separate Android image strings sit beside the plain vipN_img ones; nothing here picks
         * one over the other.
         */
        private String vip1_img_android;
        private String vip2_img_android;
        private String vip3_img_android;

        /**
         * next_coin and vip3_next_coin are long while the similarly named class_next_coin is int,
         * so values above 2147483647 fit only the first two.
         */
        private long next_coin;
        /**
         * costcoin, like coin, is a string rather than a number.
         */
        private String costcoin;
        private long vip3_next_coin;
        /**
         * uid and sex are strings; level and is_master are ints that read 0 when unset.
         */
        private String uid;
        private String sex;
        private int level;
        private int is_master;
        /**
         * Declared last but its accessors come first in the class; as an int it reads 0 until set.
         */
        private int class_next_coin;

        public int getClass_next_coin() {
            return class_next_coin;
        }

        public void setClass_next_coin(int class_next_coin) {
            this.class_next_coin = class_next_coin;
        }

        public int getIs_master() {
            return is_master;
        }

        public void setIs_master(int is_master) {
            this.is_master = is_master;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMaster_cn() {
            return master_cn;
        }

        public void setMaster_cn(String master_cn) {
            this.master_cn = master_cn;
        }

        public int getMaster_c() {
            return master_c;
        }

        public void setMaster_c(int master_c) {
            this.master_c = master_c;
        }

        public String getMaster_c_img() {
            return master_c_img;
        }

        public void setMaster_c_img(String master_c_img) {
            this.master_c_img = master_c_img;
        }

        public String getUser_cn() {
            return user_cn;
        }

        public void setUser_cn(String user_cn) {
            this.user_cn = user_cn;
        }

        public int getUser_c() {
            return user_c;
        }

        public void setUser_c(int user_c) {
            this.user_c = user_c;
        }

        public String getUser_c_img() {
            return user_c_img;
        }

        public void setUser_c_img(String user_c_img) {
            this.user_c_img = user_c_img;
        }

        /**
         * Returns the string unchanged; a caller that needs arithmetic must parse it and handle a
         * null or non-numeric value.
         */
        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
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

        public String getVip1_time() {
            return vip1_time;
        }

        public void setVip1_time(String vip1_time) {
            this.vip1_time = vip1_time;
        }

        public String getVip2_time() {
            return vip2_time;
        }

        public void setVip2_time(String vip2_time) {
            this.vip2_time = vip2_time;
        }

        public String getVip3_time() {
            return vip3_time;
        }

        public void setVip3_time(String vip3_time) {
            this.vip3_time = vip3_time;
        }

        public String getVip1_img_android() {
            return vip1_img_android;
        }

        public void setVip1_img_android(String vip1_img_android) {
            this.vip1_img_android = vip1_img_android;
        }

        public String getVip2_img_android() {
            return vip2_img_android;
        }

        public void setVip2_img_android(String vip2_img_android) {
            this.vip2_img_android = vip2_img_android;
        }

        public String getVip3_img_android() {
            return vip3_img_android;
        }

        public void setVip3_img_android(String vip3_img_android) {
            this.vip3_img_android = vip3_img_android;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public long getNext_coin() {
            return next_coin;
        }

        public void setNext_coin(long next_coin) {
            this.next_coin = next_coin;
        }

        public String getCostcoin() {
            return costcoin;
        }

        public void setCostcoin(String costcoin) {
            this.costcoin = costcoin;
        }

        public long getVip3_next_coin() {
            return vip3_next_coin;
        }

        public void setVip3_next_coin(long vip3_next_coin) {
            this.vip3_next_coin = vip3_next_coin;
        }
    }
}
