/*
 * Updates the sun count from each SunChangeResponse: the number label, the screen's sunNum, the
 * application's page value, and the sun text built from sunNum and sunLevel. Errors are printed
 * and dropped, and the updates made before the error stay in place.
 */
package com.belnelio.ui.live;

import android.text.SpannableString;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.receive.SunChangeResponse;
import com.belnelio.observer.ChangeListener;

final class SunChangeListener2 implements ChangeListener {

    final LivingOld livingOld;

    SunChangeListener2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        try {
            SunChangeResponse response = (SunChangeResponse) data;
            int count = response.getSun_num();
            livingOld.sunCountText.setText(String.valueOf(count));
            // sunNum has to be updated before buildSunText is called, because its value is passed
            // in as the count.
            livingOld.sunNum = count;
            BelneLioApplication.getInstance().setPage(count);
            SpannableString text = LivingOld.buildSunText(livingOld, livingOld.sunNum,
                    livingOld.sunLevel);
            livingOld.sunTextView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
