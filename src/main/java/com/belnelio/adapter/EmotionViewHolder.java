/*
 * Caches one emotion cell's GIF view together with the adapter that created it.
 */
package com.belnelio.adapter;

import pl.droidsonroids.gif.GifImageView;

/**
 * 表情图像
 * 
 * 
 */
public final class EmotionViewHolder {
	GifImageView emotionImage;
	final EmotionGridAdapter adapter;

	public EmotionViewHolder(EmotionGridAdapter adapter)
	{
		this.adapter=adapter;
	}
}
