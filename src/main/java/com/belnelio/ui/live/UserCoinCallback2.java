/*
 * Response handler for the user's coin balance on LivingOld. It writes the coin string to coinText
 * and parses it into userCoins, and it shows the network-failure toast when the request fails with
 * a message.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

// Set user's coin count
final class UserCoinCallback2 extends JsonResponseHandler {
    final LivingOld living;

    UserCoinCallback2(LivingOld livingOld, Class cls) {
        super(cls);
        living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        UserCoinResponse userCoinResponse = (UserCoinResponse) httpBaseResponse;
        // With no coin object the label shows "0", but userCoins keeps its previous value.
        if (userCoinResponse.getUserCoin() == null) {
            living.coinText.setText("0");
            return;
        }
        // For "1200" the label shows 1200 and userCoins becomes 1200.
        living.coinText.setText(userCoinResponse.getUserCoin().getCoin());
        living.userCoins = Integer.parseInt(userCoinResponse.getUserCoin().getCoin());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
