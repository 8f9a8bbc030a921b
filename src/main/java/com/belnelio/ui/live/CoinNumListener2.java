/*
 * Receives coin-count notifications, stores the count in LivingOld.coinCount and shows it in
 * coinText.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.CoinNumResponse;
import com.belnelio.observer.ChangeListener;

final class CoinNumListener2 implements ChangeListener {
    final LivingOld living;

    CoinNumListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void notifyChanged(Object paramObject) {
        try {
            // A payload of another type makes this cast throw; the catch prints the trace and
            // leaves both count and text as they were.
            CoinNumResponse localCoinNumResponse = (CoinNumResponse) paramObject;
            living.coinCount = localCoinNumResponse.getCoinNum();
            living.coinText.setText(String.valueOf(living.coinCount));
        } catch (Exception localException) {
            localException.printStackTrace();
            return;
        }
    }
}
