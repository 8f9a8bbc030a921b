/*
 * Applies a new sun count: shows it in the card label, stores it on living and the application
 * page, then rebuilds the card info text. A wrong object type is printed and skipped.
 */
package com.belnelio.ui.live;

import android.text.SpannableString;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.receive.SunChangeResponse;
import com.belnelio.observer.ChangeListener;

/**
 * 处理太阳数变更事件的notify监听器
 * 
 * */
final class SunChangeListener implements ChangeListener {
    final Living living;

    SunChangeListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        try {
            int sunNum = ((SunChangeResponse) obj).getSun_num();
            living.cardSunNumText.setText(String.valueOf(sunNum));
            // sunNum must be stored before setPage and buildSunCardText, which both read the
            // field.
            living.sunNum = sunNum;
            BelneLioApplication.getInstance().setPage(living.sunNum);
            // buildSunCardText combines the new sun count with the current cardNum.
            SpannableString cardInfo = Living.buildSunCardText(living, living.sunNum, living.cardNum);
            living.cardInfoText.setText(cardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
