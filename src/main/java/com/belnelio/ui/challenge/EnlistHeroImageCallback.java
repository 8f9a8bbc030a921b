/*
 * Image-loading listener for the recruit screen. When a load completes it shows the star bar
 * background, the star bar and the element icon held by the EnlistHero screen. Started, failed and
 * cancelled loads do nothing.
 */
package com.belnelio.ui.challenge;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class EnlistHeroImageCallback implements ImageLoadingListener {
    final EnlistHero hero;

    EnlistHeroImageCallback(EnlistHero enlistHero) {
        this.hero = enlistHero;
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
        // Only visibility changes here; the star count and element images are not set by this
        // handler.
        hero.starBarBg.setVisibility(View.VISIBLE);
        hero.starBar.setVisibility(View.VISIBLE);
        hero.elementIcon.setVisibility(View.VISIBLE);
    }
}
