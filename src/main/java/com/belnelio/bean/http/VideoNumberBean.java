/*
 * Holds a response whose data is a GoodidList, which wraps a list of VieoNumber entries; each
 * entry carries digit, goodid and type strings plus an integer coin. Every class here is a plain
 * getter and setter holder with no checks.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class VideoNumberBean extends HttpBaseResponse {

    private GoodidList data;

    public void setData(GoodidList data) {
        this.data = data;
    }

    public GoodidList getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing VideoNumberBean instance; the
     * list stays null until setGoodid is called.
     */
    public class GoodidList {
        private ArrayList<VieoNumber> goodid;

        public void setGoodid(ArrayList<VieoNumber> goodid) {
            this.goodid = goodid;
        }

        public ArrayList<VieoNumber> getGoodid() {
            return goodid;
        }
    }

    public class VieoNumber {
        private String digit;
        private String goodid;
        private String type;
        /**
         * Unlike the string fields, coin is a primitive int, so it reads as 0 when never set.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getDigit() {
            return digit;
        }

        public String getGoodid() {
            return goodid;
        }

        public String getType() {
            return type;
        }

        public void setDigit(String digit) {
            this.digit = digit;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
