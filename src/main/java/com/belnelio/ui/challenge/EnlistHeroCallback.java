/*
 * Handles the server reply to a hero recruitment request for one slot. The loading indicator is
 * hidden first, then the result code picks the follow-up on the EnlistHero screen. A success uses
 * up the slot's free recruit and shows the recruited hero. Other codes lead to a retry prompt, a
 * recharge dialog, a tip or a recruit refresh.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.EnlistHeroInfo;
import com.belnelio.bean.http.EnlistHeroResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class EnlistHeroCallback extends JsonResponseHandler {
    final EnlistHero hero;
    /**
     * The recruit slot the request was made for; it is passed on to the free-recruit and retry
     * steps.
     */
    private final int slot;

    EnlistHeroCallback(EnlistHero enlistHero, Class cls, int i) {
        super(cls);
        this.hero = enlistHero;
        this.slot = i;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        hero.dismissLoading();
        // The reply is cast and its data read before the result is checked, so every code expects
        // an EnlistHeroResponse.
        EnlistHeroInfo data = ((EnlistHeroResponse) httpBaseResponse).getData();
        int result = httpBaseResponse.getResult();
        if (result == 1) {
            hero.consumeFreeRecruit(slot);
            hero.showHeroSucceedDialog(data);
        } else if (result == 2) {
            hero.showRetryDialog(slot, httpBaseResponse.getMsg());
        } else if (result == 1024) {
            EnlistHero enlistHero = hero;
            httpBaseResponse.getMsg();
            enlistHero.showRechargeDialog();
        } else if (result == -99) {
            hero.showNormalTip(httpBaseResponse.getMsg());
        } else if (result == 3) {
            EnlistHero enlistHero2 = hero;
            httpBaseResponse.getMsg();
            enlistHero2.refreshRecruit();
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        hero.dismissLoading();
        CommonUtils.showToast(hero.getApplicationContext(), hero.getString(R.string.failde_to_network));
    }
}
