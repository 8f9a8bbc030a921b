/*
 * Models a share settings reply. data holds one Share record with five int values and one display
 * string. Nothing is computed here: each accessor reads or writes its field directly, and data
 * stays null until it is set.
 */
package com.belnelio.bean.http;

public class ShareResponse extends HttpBaseResponse {

    private Share data;

    public Share getData() {
        return data;
    }

    public void setData(Share data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so it needs an enclosing ShareResponse instance to be
     * created.
     */
    public class Share {
        /**
         * first_pay : 1
         * str : 分享精彩内容
         * invite : 0
         * share : 1
         */

        private int first_pay;
        /**
         * The string is stored as given; nothing here builds it from the int fields.
         */
        private String str;
        /**
         * The sample above does not list weixin or friend. An instance where they are never set
         * reads 0 for both, the same as an explicit 0.
         */
        private int weixin;
        private int friend;
        private int invite;
        private int share;

        public int getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(int first_pay) {
            this.first_pay = first_pay;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public int getWeixin() {
            return weixin;
        }

        public void setWeixin(int weixin) {
            this.weixin = weixin;
        }

        public int getFriend() {
            return friend;
        }

        public void setFriend(int friend) {
            this.friend = friend;
        }

        public int getInvite() {
            return invite;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }
    }

}
