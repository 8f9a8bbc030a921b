/*
 * Shows the user's coin balance from the response in coinNumText and keeps coinBalance current for
 * the price check in SendGiftCallback; a network failure only shows a toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UserCoinCallback extends JsonResponseHandler {

    final Living living;

    UserCoinCallback(Living living, Class responseClass) {
        super(responseClass);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        UserCoinResponse userCoinResponse = (UserCoinResponse) response;
        // With no coin object, "0" is shown but coinBalance keeps its previous value.
        if (userCoinResponse.getUserCoin() == null) {
            living.coinNumText.setText("0");
        } else {
            living.coinNumText.setText(userCoinResponse.getUserCoin().getCoin());
            // The coin string is parsed as a decimal int, so "1200" becomes 1200. Text that is not
            // a plain integer throws NumberFormatException after the label has already been set.
            living.coinBalance = Integer.parseInt(userCoinResponse.getUserCoin().getCoin());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String message) {
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.failde_to_network));
    }
}
