/*
 * Handles the reply to growing a card in one farm field. Every reply and failure first calls
 * finishGrowCard and hides the progress image (8 is View.GONE). On result 1 the event is reported,
 * the field at the stored position is replaced by the reply's gift, and the grid is refreshed. Any
 * other result clears the field list, shows the hero error state and toasts the message.
 */
package com.belnelio.ui.live;

import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.GrowCardResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class GrowCardCallback2 extends JsonResponseHandler {
    final LivingOld living;
    private final ImageView image;
    /**
     * Index into farmFields of the field being grown, fixed when the handler is built.
     */
    private final int position;

    GrowCardCallback2(LivingOld livingOld, Class<GrowCardResponse> cls, ImageView imageView, int i) {
        super(cls);
        this.living = livingOld;
        this.image = imageView;
        this.position = i;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        LivingOld.finishGrowCard(this.living);
        image.setVisibility(8);
        GrowCardResponse growCardResponse = (GrowCardResponse) httpBaseResponse;
        if (growCardResponse.getResult() == 1) {
            EventTracker.reportTrainMenu(living.getApplicationContext());
            GrowCardResponse.GrowCardData data = growCardResponse.getData();
            // The update is skipped when the list is null, is now too short for the position, or
            // the reply carries no data.
            if (living.farmFields != null && living.farmFields.size() > this.position && data != null) {
                living.farmFields.set(this.position, data.getGift());
                living.farmAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        if (living.farmFields != null) {
            living.farmFields.clear();
        }
        LivingOld.showHeroError(living);
        CommonUtils.showToast(living, growCardResponse.getMsg());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        LivingOld.finishGrowCard(living);
        image.setVisibility(8);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
