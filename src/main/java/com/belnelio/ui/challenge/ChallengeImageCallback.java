/*
 * Image-loading listener for the challenge result dialog. Only a completed load has an effect: it
 * reveals the star bar, its background and the element icon, and fills them from the screen's
 * lastResult. Started, failed and cancelled loads leave those three views in whatever visibility
 * the dialog layout gave them.
 */
package com.belnelio.ui.challenge;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ChallengeImageCallback implements ImageLoadingListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeImageCallback(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        CardStar cardStar = (CardStar) dialog.findViewById(R.id.starBar);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.starBarBg);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.heroElement);
        cardStar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.VISIBLE);
        // lastResult is read when the image finishes loading, so it must still hold the result
        // that opened this dialog.
        cardStar.showStars(challenge.lastResult.getStar_level());
        // The same element value picks both the background resource and the icon resource through
        // CommonUtils.
        imageView.setImageResource(CommonUtils.getElementBgResId(challenge, challenge.lastResult.getElements()));
        imageView2.setImageResource(CommonUtils.getElementIconResId(challenge, challenge.lastResult.getElements()));
    }
}
