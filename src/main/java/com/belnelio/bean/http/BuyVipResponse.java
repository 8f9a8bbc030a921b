/*
 * Response holding one BuyVip with an int coin and a String vip_time, left unparsed.
 */
package com.belnelio.bean.http;

public class BuyVipResponse extends HttpBaseResponse{

    /**
     * Public as well as behind accessors, so callers may read or replace it directly; it is null
     * until assigned.
     */
    public BuyVip data;

    public BuyVip getData() {
        return data;
    }

    public void setData(BuyVip data) {
        this.data = data;
    }

    public class BuyVip{
        private int coin;
        private String vip_time;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getVip_time() {
            return vip_time;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }
    }
}
