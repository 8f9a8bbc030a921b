/*
 * Wraps a response whose payload is a Liang, which holds a String goodid and an int coin.
 */
package com.belnelio.bean.http;

public class LiangResult extends HttpBaseResponse {
    private Liang data;

    public Liang getData() {
        return data;
    }

    public void setData(Liang data) {
        this.data = data;
    }

    /**
     * Liang is an inner class, not static, so each instance keeps a reference to an enclosing
     * LiangResult and is built by hand as result.new Liang().
     */
    public class Liang {

        private String goodid;
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getGoodid() {
            return goodid;
        }

        public void setGoodid(String goodid) {
            this.goodid = goodid;
        }
    }
}
