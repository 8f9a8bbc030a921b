/*
 * Wraps a response whose payload is one UserInfo object, held in data alongside whatever
 * HttpBaseResponse contributes. UserInfo is a static nested class, so it can be created without an
 * InfoResponse, for example new InfoResponse.UserInfo().
 */
package com.belnelio.bean.http;

public class InfoResponse extends HttpBaseResponse {
    /**
     * Null until setData runs, so a getData() call made earlier returns null.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
    /**
     * Every field but vip is a String, so coin, user_c and the rest come back as text and must be
     * parsed before any arithmetic.
     */
    public static class UserInfo {
        private String appface;
        private String coin;
        private String vip3;
        private String numid ;
        private String master_cn;
        private String nickname;
        private String user_c;
        private String user_cn;
        /**
         * vip is an int while vip3 is a String, so the two are read and compared differently.
         */
        private int vip;

        public String getUser_c() {
            return user_c;
        }

        public void setUser_c(String user_c) {
            this.user_c = user_c;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getUser_cn() {
            return user_cn;
        }

        public void setUser_cn(String user_cn) {
            this.user_cn = user_cn;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public String getVip3() {
            return vip3;
        }

        public void setVip3(String vip3) {
            this.vip3 = vip3;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNumid() {
            return numid;
        }

        public void setNumid(String numid) {
            this.numid = numid;
        }

        public String getMaster_cn() {
            return master_cn;
        }

        public void setMaster_cn(String master_cn) {
            this.master_cn = master_cn;
        }
    }




}
