/*
 * Image-load callback. Once a gift icon bitmap arrives, it puts the bitmap, the message text, the
 * subtitle and the index into a new LivingItemHolder and adds that holder to the activity's effect
 * queue.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class GiftImageLoadCallback extends SimpleImageLoadingListener {
	final Living living;
	private final String html;
	private final String subtitle;
	private final int index;

	GiftImageLoadCallback(Living living, String html, String subtitle,
			int index) {
		this.living = living;
		this.html = html;
		this.subtitle = subtitle;
		this.index = index;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		LivingItemHolder holder = new LivingItemHolder(living);
		// The HTML is parsed and turned into plain text, so markup is dropped.
		holder.text = Html.fromHtml(this.html).toString();
		holder.url = this.subtitle;
		holder.type = this.index;
		holder.icon = bitmap;
		// Only a completed load adds an item; failed or cancelled loads add nothing.
		this.living.effectQueue.add(holder);
	}
}
