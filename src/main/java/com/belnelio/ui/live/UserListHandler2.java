/*
 * Receives user-list messages and passes the ArrayList in msg.obj to LivingOld.updateUserList. The
 * cast is unchecked, so obj must hold a list of UpdateUserInfo.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

import com.belnelio.bean.tcp.receive.UpdateUserListResponse.UpdateUserInfo;

import java.util.ArrayList;

final class UserListHandler2 extends Handler {

    final LivingOld livingOld;

    UserListHandler2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void handleMessage(Message msg) {
        ArrayList<UpdateUserInfo> users = (ArrayList<UpdateUserInfo>) msg.obj;
        LivingOld.updateUserList(livingOld, users);
    }
}
