/*
 * Loads the hero currently offered for strengthening into StrengthenMenActivity. Result 1 with
 * data stores the hero and its chance text on the activity and shows them. Result 1 without data,
 * result 2, any other result and a network failure all show the no-strengthen state. The loading
 * indicator is hidden at the end of every path.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.StrengthenResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class StrengthenDataCallback extends JsonResponseHandler {
    final StrengthenMenActivity activity;

    StrengthenDataCallback(StrengthenMenActivity strengthenMenActivity, Class cls) {
        super(cls);
        this.activity = strengthenMenActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        StrengthenResponse strengthenResponse = (StrengthenResponse) httpBaseResponse;
        if (httpBaseResponse.getResult() == 1) {
            if (strengthenResponse.getData() != null) {
                this.activity.selectedHero = strengthenResponse.getData();
                this.activity.pendingText = strengthenResponse.getData().getChance();
                this.activity.showHeroInfo(this.activity.pendingText, this.activity.selectedHero);
            } else {
                this.activity.showNoStrengthen();
            }
        } else if (httpBaseResponse.getResult() == 2) {
            // Result 2 still reads the chance text from the data, so that reply is expected to
            // carry data. It also makes the activity itself the replace button's click listener.
            this.activity.pendingText = strengthenResponse.getData().getChance();
            this.activity.showNoStrengthen();
            this.activity.replaceButton.setOnClickListener(this.activity);
        } else {
            this.activity.showNoStrengthen();
        }
        this.activity.dismissLoading();
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        this.activity.showNoStrengthen();
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
        this.activity.dismissLoading();
    }
}
