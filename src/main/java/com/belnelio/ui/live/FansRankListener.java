package com.belnelio.ui.live;

import android.os.Message;

import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.tcp.receive.FansRankResponse;
import com.belnelio.observer.ChangeListener;

import java.util.ArrayList;

/**
 * 处理今日粉丝数据调整消息的监听器
 * 
 * */
final class FansRankListener implements ChangeListener {
    final Living living;

    FansRankListener(Living living) {
        this.living = living;
    }

    /**
     * No views are touched here. The list is posted with what 0, so updateTodayFans runs on the
     * thread of fansRankHandler's Looper.
     */
    @Override
    public final void notifyChanged(Object obj) {
        ArrayList<TodayFans> list = ((FansRankResponse) obj).getList();
        Message msg = living.fansRankHandler.obtainMessage(0);
         msg.obj = list;
         living.fansRankHandler.sendMessage(msg);
    }
}
