/*
 * Holds the drawing state of one animated gift: its main drawable, position, size and alpha, plus
 * optional drawables for a surplus marker and for the units, tens and hundreds digits.
 * GiftXYWHHolder writes position and size here and sizes the optional drawables from the gift
 * drawable. The gift drawable must therefore be set before that happens or before setAlpha is
 * called.
 */
package com.belnelio.anim;

import android.graphics.drawable.Drawable;

public class GiftHolder {
	private Drawable giftDrawable;
	private float x = 0f;
	private float y = 0f;
	/**
	 * 1 means fully opaque, and setAlpha keeps this value and the drawable's integer alpha in
	 * step.
	 */
	private float alpha = 1f;
	
	private float width;
	private float height;
//	剩余图片
	private Drawable surplusDrawable;
//	1~9个数字
	private Drawable bitsDrawable;
//	10 多个 数字
	private Drawable tenDrawable;
//	100 多个数字
	private Drawable hundredDrawable;
	
	public GiftHolder(Drawable giftDrawable) {
		super();
		this.giftDrawable = giftDrawable;
	}
	
	public void setX(float x) {
		this.x=x;
	}
	
	public float getX() {
		return x;
	}
	public void setY(float y) {
		this.y=y;
	}
	
	public float getY() {
		return y;
	}
	
	public void setGiftDrawable(Drawable giftDrawable)
	{
		this.giftDrawable=giftDrawable;
	}
	
	public Drawable getGiftDrawable()
	{
		return giftDrawable;
	}
	
	public void setAlpha(float alpha) {
		this.alpha  = alpha;

		// Maps the 0 to 1 alpha onto the drawable's 0 to 255 range, adding 0.5 so it rounds
		// instead of truncating: alpha 0.5 gives 127.5 + 0.5 = 128. Only the gift drawable
		// changes, and the digit and surplus drawables keep their own alpha.
		this.giftDrawable.setAlpha((int) (255 * alpha + 0.5f));
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public Drawable getSurplusDrawable() {
		return surplusDrawable;
	}

	public void setSurplusDrawable(Drawable surplusDrawable) {
		this.surplusDrawable = surplusDrawable;
	}

	public Drawable getBitsDrawable() {
		return bitsDrawable;
	}

	public void setBitsDrawable(Drawable bitsDrawable) {
		this.bitsDrawable = bitsDrawable;
	}

	public Drawable getTenDrawable() {
		return tenDrawable;
	}

	public void setTenDrawable(Drawable tenDrawable) {
		this.tenDrawable = tenDrawable;
	}

	public Drawable getHundredDrawable() {
		return hundredDrawable;
	}

	public void setHundredDrawable(Drawable hundredDrawable) {
		this.hundredDrawable = hundredDrawable;
	}
	
}
