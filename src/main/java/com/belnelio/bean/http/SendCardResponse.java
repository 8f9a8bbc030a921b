/*
 * Wraps a reply whose data section carries one coin value. That value is kept as a String even
 * though the sample shows a number, so callers must parse it before doing arithmetic.
 */
package com.belnelio.bean.http;

public class SendCardResponse extends HttpBaseResponse {

    /**
     * coin : 124
     */

    private DataSendCard data;

    public DataSendCard getData() {
        return data;
    }

    public void setData(DataSendCard data) {
        this.data = data;
    }

    public class DataSendCard {
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }

}
