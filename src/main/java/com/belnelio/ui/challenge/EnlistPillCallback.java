/*
 * Handles the reply to the recruit-info request on EnlistHero. After the loading indicator is
 * hidden, a result of 1 applies the returned data to the screen, and any other result changes
 * nothing. On network failure it shows a toast and refreshes the cost labels instead.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.EnlistPillResponse;
import com.belnelio.bean.http.EnlistPillResponse.EnlistPill;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class EnlistPillCallback extends JsonResponseHandler {
    final EnlistHero hero;

    EnlistPillCallback(EnlistHero enlistHero, Class cls) {
        super(cls);
        this.hero = enlistHero;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        hero.dismissLoading();
        // The data is read before the result check, so the reply must be an EnlistPillResponse
        // whatever its code.
        EnlistPill data = ((EnlistPillResponse) httpBaseResponse).getData();
        if (httpBaseResponse.getResult() == 1) {
            hero.applyRecruitInfo(data);
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        hero.dismissLoading();
        CommonUtils.showToast(hero.getApplicationContext(), hero.getString(R.string.failde_to_network));
        hero.refreshCostLabels();
    }
}
