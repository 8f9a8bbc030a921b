/*
 * A UserInfo extended with a String live_minute and a public isDel flag that starts false.
 */
package com.belnelio.bean.http;

public class CollectInfo extends UserInfo {

    private String live_minute;

    public boolean isDel = false;

    public String getLive_minute() {
        return live_minute;
    }

    public void setLive_minute(String live_minute) {
        this.live_minute = live_minute;
    }

}
