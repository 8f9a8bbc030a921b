/*
 * Runs updateTodayFans with the list that FansRankListener posts, so the update happens on this
 * handler's Looper thread. msg.what is ignored and obj is cast without a check.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

import com.belnelio.bean.http.TodayFans;

import java.util.ArrayList;

/**
 * 处理收到今日粉丝数据更新消息的Handler
 * 
 * */
final class FansRankHandler extends Handler {
    final Living living;

    FansRankHandler(Living living) {
        this.living = living;
    }

    @Override
    public final void handleMessage(Message msg) {
        ArrayList<TodayFans> list = (ArrayList<TodayFans>) msg.obj;
        living.updateTodayFans(list);
    }
}
