/*
 * Holds a connection-break error code; run is empty, so handling this command posts nothing.
 */
package com.belnelio.bean.tcp.receive;

public class ConnectBreakResponse extends CMDBean {

    private int ecode;

    public int getEcode() {
        return ecode;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    @Override
    public void run() {
    }

}
