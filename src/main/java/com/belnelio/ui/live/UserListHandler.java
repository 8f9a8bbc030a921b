/*
 * Passes the list posted by UserListUpdateListener to updateUserList on this handler's Looper
 * thread. what is ignored and the raw list is cast without a check.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * 处理收到用户列表更新消息的Handler
 * 
 * */
final class UserListHandler extends Handler {
    final Living living;

    UserListHandler(Living living) {
        this.living = living;
    }

    @Override
    public final void handleMessage(Message msg) {
        ArrayList list = (ArrayList) msg.obj;
        living.updateUserList(list);
    }
}
