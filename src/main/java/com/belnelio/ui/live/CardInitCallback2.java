/*
 * Applies the farm's starting state from a card init reply. On result 1 it sets the sun interval,
 * requests the user bag and coin count, and stores the field price. It also puts the field list
 * behind a new grid adapter, starts the card timer once, and records the sun counters. If fewer
 * suns have dropped than the total, it schedules the next gift check. Result -99 toasts the reply
 * message, and other results do nothing.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.CardHeroAdapter;
import com.belnelio.bean.http.CardInitResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class CardInitCallback2 extends JsonResponseHandler {
    final LivingOld living;

    CardInitCallback2(LivingOld livingOld, Class<CardInitResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        CardInitResponse cardInitResponse = (CardInitResponse) httpBaseResponse;
        if (cardInitResponse.getResult() == 1) {
            // The reply value is multiplied by 1000, so 30 gives 30000, the same scale
            // FetchSunCallback uses when it sets sunInterval.
            living.sunInterval = cardInitResponse.getData().getTimeout_fixed() * 1000;
            living.requestUserBag();
            living.refreshCoinCount();
            living.fieldPrice = String.valueOf(cardInitResponse.getData().getFields_price());
            living.farmFields = cardInitResponse.getData().getFarm_data().getFarmField();
            living.farmAdapter = new CardHeroAdapter(living, living.farmFields);
            living.farmGrid.setAdapter(living.farmAdapter);
            // cardTimerCount ensures that repeated init replies start the card timer only once.
            if (living.cardTimerCount == 0) {
                living.startCardTimer();
                living.cardTimerCount = living.cardTimerCount + 1;
            }
            living.sunOpen = cardInitResponse.getData().getFarm_data().getSunOpen();
            // sunOpen is also copied to the application instance, so it can be read there as well
            // as on this screen.
            BelneLioApplication.getInstance().sunOpenFlag = living.sunOpen;
            living.totalSunNum = cardInitResponse.getData().getFarm_data().getTipsData().getTotalNum();
            living.dropSunNum = cardInitResponse.getData().getFarm_data().getTipsData().getDropSunNum();
            if (living.dropSunNum < living.totalSunNum) {
                living.scheduleGiftCheck();
                return;
            }
            return;
        }
        if (cardInitResponse.getResult() == -99) {
            CommonUtils.showToast(living, cardInitResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
