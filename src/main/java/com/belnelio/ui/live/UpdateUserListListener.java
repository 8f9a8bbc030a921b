/*
 * Hands the user list from each UpdateUserListResponse to the screen's userListHandler, in a
 * message with what 0 and the list as obj. The list itself is applied when that handler processes
 * the message on its looper.
 */
package com.belnelio.ui.live;

import android.os.Message;

import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.bean.tcp.receive.UpdateUserListResponse.UpdateUserInfo;
import com.belnelio.observer.ChangeListener;

import java.util.ArrayList;

final class UpdateUserListListener implements ChangeListener {

    final LivingOld livingOld;

    UpdateUserListListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        UpdateUserListResponse response = (UpdateUserListResponse) data;
        ArrayList<UpdateUserInfo> users = response.getList();
        Message updateUserMessage = livingOld.userListHandler.obtainMessage(0);
        updateUserMessage.obj = users;
        livingOld.userListHandler.sendMessage(updateUserMessage);
    }
}
