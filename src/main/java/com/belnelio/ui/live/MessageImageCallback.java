package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Once a chat message's image has loaded, it adds a chat item holding the message text, label,
 * position and bitmap.
 */
final class MessageImageCallback extends SimpleImageLoadingListener {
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

    /**
     * Runs only when loading succeeds, so a failed load adds no item.
     * Html.fromHtml(...).toString() removes the markup and keeps the plain text.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        UserItem item = new UserItem(livingOld);
        item.text = Html.fromHtml(htmlText).toString();
        item.label = label;
        item.position = position;
        item.bitmap = bitmap;
        livingOld.chatItems.add(item);
    }
}
