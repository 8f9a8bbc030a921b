/*
 * Hands the updated user list to userListHandler as a what-0 message, so updateUserList runs later
 * on that handler's Looper thread.
 */
package com.belnelio.ui.live;

import android.os.Message;

import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.observer.ChangeListener;

import java.util.ArrayList;

/**
 * 处理用户列表刷新消息的监听器
 * 
 * */
final class UserListUpdateListener implements ChangeListener {
    final Living living;

    UserListUpdateListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        ArrayList<UpdateUserListResponse.UpdateUserInfo> list = ((UpdateUserListResponse) obj).getList();
        Message msg = living.userListHandler.obtainMessage(0);
        msg.obj = list;
        living.userListHandler.sendMessage(msg);
    }
}
