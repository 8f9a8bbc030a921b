/*
 * Forwards each fan-ranking list from a FansRankResponse to the screen's fansRankHandler. It sends
 * a message with what 0 and the list as obj, so the list is handled on that handler's looper
 * thread rather than the notifying one.
 */
package com.belnelio.ui.live;

import android.os.Message;

import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.tcp.receive.FansRankResponse;
import com.belnelio.observer.ChangeListener;

import java.util.ArrayList;

final class FansRankListener2 implements ChangeListener {

    final LivingOld livingOld;

    FansRankListener2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        FansRankResponse response = (FansRankResponse) data;
        ArrayList<TodayFans> fansList = response.getList();
        Message fansRankMessage = livingOld.fansRankHandler.obtainMessage(0);
        fansRankMessage.obj = fansList;
        livingOld.fansRankHandler.sendMessage(fansRankMessage);
    }
}
