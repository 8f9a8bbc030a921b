/*
 * Response holding a list of CarMall entries, each made of String fields and one int coin. CarMall
 * is a non-static inner class, so each entry is tied to an enclosing CarMallBean instance.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class CarMallBean extends HttpBaseResponse {


    /**
     * Null until setData runs; getData hands out the stored ArrayList itself, so changes a caller
     * makes to it show up here.
     */
    private ArrayList<CarMall> data;

    public ArrayList<CarMall> getData() {
        return data;
    }

    public void setData(ArrayList<CarMall> data) {
        this.data = data;
    }

    public class CarMall {
        private String car_id;
        private String logo_id;
        private String vip;
        private String show;
        private String name;
        private String swf;
        /**
         * coin is the only numeric field; vip and show stay Strings, so any comparison on them is
         * left to callers.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getLogo_id() {
            return logo_id;
        }

        public String getName() {
            return name;
        }

        public String getShow() {
            return show;
        }

        public String getSwf() {
            return swf;
        }

        public String getVip() {
            return vip;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setLogo_id(String logo_id) {
            this.logo_id = logo_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setSwf(String swf) {
            this.swf = swf;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
