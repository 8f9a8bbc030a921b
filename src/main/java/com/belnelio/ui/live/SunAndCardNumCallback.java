/*
 * Updates the sun and card counter text from a reply. On result 1 the sun and hero counts go
 * through LivingOld.buildSunCardText into sunCardText. Other results are ignored, and only a
 * network failure toasts.
 */
package com.belnelio.ui.live;

import android.text.SpannableString;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SunAndCardNumResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class SunAndCardNumCallback extends JsonResponseHandler {
    final LivingOld living;

    SunAndCardNumCallback(LivingOld livingOld, Class<SunAndCardNumResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        SunAndCardNumResponse sunAndCardNumResponse = (SunAndCardNumResponse) httpBaseResponse;
        if (sunAndCardNumResponse.getResult() == 1) {
            // These server values go straight into the text. living.sunCount and heroCount are not
            // changed here, unlike in PickCardCallback2.
            int sun = sunAndCardNumResponse.getData().getSun();
            int hero_num = sunAndCardNumResponse.getData().getHero_num();
            SpannableString spannable = LivingOld.buildSunCardText(living, sun, hero_num);
            living.sunCardText.setText(spannable);
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
