/*
 * Declares the key SITE_GIFT_SCROLL_ACTION for site-wide gift scroll notifications; run() is
 * empty, so this command posts nothing.
 */
package com.belnelio.bean.tcp.receive;

import java.io.Serializable;

/**
 * 全站滚动现送礼物返回值
 */
public class SiteGiftScrollResponse extends CMDBean implements Serializable {
    /**
     * 全站滚动现送礼物返回
     */
    public static final String SITE_GIFT_SCROLL_ACTION = "QQ_SiteGiftScrollResponse";

    @Override
    public void run() {
    }

}
