/*
 * Mutable holder for an avatar bitmap, a name, a text and a type, tied to a LivingOld instance.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;

final class UserItem {
    Bitmap avatar;
    String name;
    final LivingOld living;
    String text;
    int type;

    UserItem(LivingOld livingOld) {
        living = livingOld;
    }
}
