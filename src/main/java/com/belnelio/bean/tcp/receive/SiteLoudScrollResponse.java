/*
 * Declares the key SITE_LOUD_SCROLL_ACTION for site-wide loudspeaker scroll notifications; run()
 * is empty, so this command posts nothing.
 */
package com.belnelio.bean.tcp.receive;

import java.io.Serializable;

/**
 * 全站滚动喇叭返回值
 */
public class SiteLoudScrollResponse extends CMDBean implements Serializable {
    /**
     * 全站滚动喇叭返回
     */
    public static final String SITE_LOUD_SCROLL_ACTION = "QQ_SiteLoudScrollResponse";

    @Override
    public void run() {
    }

}
