package com.belnelio.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded bitmap into the ImageView captured when the row was bound.
 */
final class CardBitmapLoadCallback extends com.c.a.b.a.k {
	private ImageView imageView;
	
	final CardHeroAdapter owner;
	
	public CardBitmapLoadCallback(CardHeroAdapter adapter, ImageView imageView) {
		this.owner = adapter;
		this.imageView = imageView;
	}
	@Override
	public void a(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
