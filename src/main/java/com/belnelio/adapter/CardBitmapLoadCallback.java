package com.belnelio.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Puts the loaded bitmap into the ImageView captured when the row was bound, while that view still
 * shows the card the bitmap is for.
 */
final class CardBitmapLoadCallback extends SimpleImageLoadingListener {
	private ImageView imageView;
	
	final CardHeroAdapter owner;
	
	public CardBitmapLoadCallback(CardHeroAdapter adapter, ImageView imageView) {
		this.owner = adapter;
		this.imageView = imageView;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// A view reused for another card since this load began keeps that card's image.
		if (TextUtils.equals(imageUri, (String) imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
