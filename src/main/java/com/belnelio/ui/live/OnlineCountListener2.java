/*
 * Receives S_KA_Response notifications, copies the getOl count into living.onlineCount and shows
 * it through setOnlineCountText. Any exception, such as a wrong payload type, is printed and
 * ignored.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.S_KA_Response;
import com.belnelio.observer.ChangeListener;

final class OnlineCountListener2 implements ChangeListener {
    final LivingOld living;

    OnlineCountListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void notifyChanged(Object paramObject) {

        try {
            S_KA_Response localS_KA_Response = (S_KA_Response) paramObject;
            living.onlineCount = localS_KA_Response.getOl();
            living.setOnlineCountText(living.onlineCount);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
