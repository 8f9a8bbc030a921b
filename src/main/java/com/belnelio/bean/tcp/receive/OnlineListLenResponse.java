/*
 * Holds an ecode for an online-list-length command; run() does nothing, so nothing is posted.
 */
package com.belnelio.bean.tcp.receive;

public class OnlineListLenResponse extends CMDBean {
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
