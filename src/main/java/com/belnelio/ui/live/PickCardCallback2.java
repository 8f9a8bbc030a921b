/*
 * Handles the reply to picking a card from a farm field. finishPickCard runs and the progress
 * image is hidden in every case. On result 1 the hero count and sun and card text go up, the
 * card's views are reset to the ungrown look, the field is set to status -1, the bag is reloaded,
 * and guidance 3 or 4 opens the matching room guide. Other results clear the field list, show the
 * hero error state and toast the message.
 */
package com.belnelio.ui.live;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickCardResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class PickCardCallback2 extends JsonResponseHandler {
    final LivingOld living;
    private final View cardParent;
    private final ImageView image;
    private final int position;

    PickCardCallback2(LivingOld livingOld, Class<PickCardResponse> cls, ImageView imageView, View view, int i) {
        super(cls);
        this.living = livingOld;
        this.image = imageView;
        this.cardParent = view;
        this.position = i;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // z says whether a guide is shown, and i records that guidance 3 was seen.
        boolean z = true;
        LivingOld.finishPickCard(living);
        image.setVisibility(8);
        PickCardResponse pickCardResponse = (PickCardResponse) httpBaseResponse;
        if (pickCardResponse.getResult() == 1) {
            living.heroCount = living.heroCount + 1;
            SpannableString spannable = LivingOld.buildSunCardText(living, living.sunCount, living.heroCount);
            living.sunCardText.setText(spannable);
            EventTracker.reportPickMenu(living.getApplicationContext());
            // The picked card's views inside cardParent are changed in place. 8 is View.GONE.
            this.cardParent.findViewById(R.id.card_cardinfo_parent).setBackgroundResource(R.drawable.card_cardinfo_ungrow);
            this.cardParent.findViewById(R.id.card_img).setVisibility(8);
            this.cardParent.findViewById(R.id.card_cardinfo_bottom_bg).setVisibility(8);
            this.cardParent.findViewById(R.id.card_cardinfo_bottom_star).setVisibility(8);
            this.cardParent.findViewById(R.id.card_cardinfo_bottom_attr).setVisibility(8);
            if (living.farmFields != null) {
                living.farmFields.get(this.position).setStatus(-1);
                living.requestUserBag();
                String str = null;
                int i = 0;
                // Guidance 3 sets its text and i, and guidance 4 sets its own text with z left
                // true. Any other value leaves i at 0 and sets z false, so guidance 5, for
                // example, shows no guide.
                if (pickCardResponse.getData().getGuidance() == 3) {
                    str = living.getString(R.string.card_guide_3);
                    i = 1;
                }
                if (pickCardResponse.getData().getGuidance() == 4) {
                    str = living.getString(R.string.card_guide_4);
                } else if (i == 0) {
                    z = false;
                }
                if (z) {
                    living.showRoomGuide(str);
                    return;
                }
                return;
            }
            return;
        }
        living.farmFields.clear();
        LivingOld.showHeroError(living);
        CommonUtils.showToast(living, new StringBuilder(String.valueOf(pickCardResponse.getMsg())).toString());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        LivingOld.finishPickCard(living);
        image.setVisibility(8);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
