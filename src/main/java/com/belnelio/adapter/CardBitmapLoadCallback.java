package com.belnelio.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Puts the loaded bitmap into the ImageView captured when the row was bound.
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
		imageView.setImageBitmap(bitmap);
	}
}
