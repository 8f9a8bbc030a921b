/*
 * Carries one UserCoin as the response data, reached through getUserCoin and setUserCoin.
 */
package com.belnelio.bean.http;

public class UserCoinResponse extends HttpBaseResponse {

    private UserCoin data;

    public UserCoin getUserCoin() {
        return data;
    }

    public void setUserCoin(UserCoin data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing UserCoinResponse; coin stays a
     * string.
     */
    public class UserCoin {
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(final String coin) {
            this.coin = coin;
        }
    }

}
