/*
 * Stores the response's ol value in tabIndex and passes it to updateUserListTab. A wrong object
 * type or any failure in the update is caught and printed.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.S_KA_Response;
import com.belnelio.observer.ChangeListener;

/**
 * 处理OnlineCount消息的监听器
 * 
 * */
final class OnlineCountListener implements ChangeListener {
    final Living living;

    OnlineCountListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        try {
            S_KA_Response response = (S_KA_Response) obj;
            living.tabIndex = response.getOl();
            living.updateUserListTab(living.tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
