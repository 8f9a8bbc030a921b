package com.belnelio.ui.challenge;

import android.graphics.Bitmap;

final class EnlistHeroImageCallback implements com.c.a.b.a.d {
    final EnlistHero hero;

    EnlistHeroImageCallback(EnlistHero enlistHero) {
        this.hero = enlistHero;
    }

    @Override
    public final void a(Bitmap bitmap) {
        // Bitmap loaded: shows the star background, star bar and element icon. 0 is View.VISIBLE.
        hero.starBarBg.setVisibility(0);
        hero.starBar.setVisibility(0);
        hero.elementIcon.setVisibility(0);
    }
}
