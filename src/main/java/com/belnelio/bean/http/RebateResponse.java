/*
 * Wraps a response whose payload is a ReBate, which holds String texts, an int type, an int array
 * and two lists. ReBate is an inner, non-static, Serializable class, so serializing one also
 * writes the enclosing RebateResponse through its hidden outer reference.
 */
package com.belnelio.bean.http;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields inherited from HttpBaseResponse are written too, as that class is Serializable.
 */
public class RebateResponse extends HttpBaseResponse implements Serializable {
    private ReBate data;

    public ReBate getData() {
        return data;
    }

    public void setData(ReBate data) {
        this.data = data;
    }

    /**
     * Each ReBate keeps a reference to the RebateResponse that created it, so one built by hand is
     * made as response.new ReBate().
     */
    public class ReBate implements Serializable {

        private String intro;
        private String server;
        private String show;
        private String helper_url;


        /**
         * coin is a String here, unlike the int coin in Liang, so values passed between them need
         * conversion.
         */
        private String coin;
        private String coupon_intro;
        private int type;
        /**
         * The getter returns this array itself, so writing into it, for example getProportion()[0]
         * = 5, changes the stored data.
         */
        private int[] proportion;
        /**
         * Elements of save and coupon_ret are written on serialization, so SaveBean and
         * CouponRetBean must implement Serializable once the lists hold elements.
         */
        private ArrayList<SaveBean> save;
        private ArrayList<CouponRetBean> coupon_ret;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getCoupon_intro() {
            return coupon_intro;
        }

        public void setCoupon_intro(String coupon_intro) {
            this.coupon_intro = coupon_intro;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int[] getProportion() {
            return proportion;
        }

        public void setProportion(int[] proportion) {
            this.proportion = proportion;
        }

        public ArrayList<SaveBean> getSave() {
            return save;
        }

        public void setSave(ArrayList<SaveBean> save) {
            this.save = save;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public ArrayList<CouponRetBean> getCoupon_ret() {
            return coupon_ret;
        }

        public void setCoupon_ret(ArrayList<CouponRetBean> coupon_ret) {
            this.coupon_ret = coupon_ret;
        }

        public String getHelper_url() {
            return helper_url;
        }

        public void setHelper_url(String helper_url) {
            this.helper_url = helper_url;
        }
    }
}
