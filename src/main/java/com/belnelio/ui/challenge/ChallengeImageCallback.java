package com.belnelio.ui.challenge;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

/**
 * When the bitmap arrives, this reveals the star bar, its background and the element icon inside
 * the dialog.
 */
final class ChallengeImageCallback implements com.c.a.b.a.d {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeImageCallback(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void a(Bitmap bitmap) {
        CardStar cardStar = (CardStar) dialog.findViewById(R.id.starBar);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.starBarBg);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.heroElement);
        // 0 is View.VISIBLE.
        cardStar.setVisibility(0);
        imageView.setVisibility(0);
        imageView2.setVisibility(0);
        // Reads challenge.lastResult, so it must still hold the stage result when this runs.
        cardStar.showStars(challenge.lastResult.getStar_level());
        imageView.setImageResource(CommonUtils.getElementBgResId(challenge, challenge.lastResult.getElements()));
        imageView2.setImageResource(CommonUtils.getElementIconResId(challenge, challenge.lastResult.getElements()));
    }
}
