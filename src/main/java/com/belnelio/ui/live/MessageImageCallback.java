package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.text.Html;

/**
 * Holds the text, label and position for one chat row; each call with a bitmap appends one new
 * row.
 */
final class MessageImageCallback extends com.c.a.b.a.k {
    final LivingOld livingOld;
    private final String htmlText;
    private final String label;
    private final int position;

    MessageImageCallback(LivingOld livingOld, String htmlText, String label, int position) {
        this.livingOld = livingOld;
        this.htmlText = htmlText;
        this.label = label;
        this.position = position;
    }

    @Override
    public final void a(Bitmap bitmap) {
        UserItem item = new UserItem(livingOld);
        // fromHtml drops the markup, so the row keeps plain text only.
        item.text = Html.fromHtml(htmlText).toString();
        item.label = label;
        item.position = position;
        item.bitmap = bitmap;
        livingOld.chatItems.add(item);
    }
}
