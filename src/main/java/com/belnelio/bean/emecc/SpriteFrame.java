/*
 * Holds one frame as a Bitmap with an offset and a size. The constructor sets all six fields; only
 * the two offsets can change afterwards, through their setters, and nothing checks that any value
 * lies in range.
 */
package com.belnelio.bean.emecc;

import android.graphics.Bitmap;

/**
 * 精灵
 */
public final class SpriteFrame {

	private int offsetX;
	private int offsetY;
	private int width;
	private int height;
	private Bitmap bitmap;
	private String name;

	public SpriteFrame(Bitmap bitmap, int offsetX, int offsetY, int width,
			int height, String name) {
		// Stores the caller's Bitmap reference itself, so the frame and the caller share one
		// object.
		this.bitmap = bitmap;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.name = name;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final void setOffsetX(int x) {
		this.offsetX = x;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final void setOffsetY(int y) {
		this.offsetY = y;
	}
	
	final public int getWidth() {
		return width;
	}
	
	final public int getHeight() {
		return height;
	}

}
