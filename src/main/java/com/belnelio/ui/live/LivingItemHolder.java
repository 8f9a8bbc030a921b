/*
 * Plain holder for one item's type, icon, text and url, bound to a Living.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;

final class LivingItemHolder {
	final Living living;
	
	int type;
	Bitmap icon;
	String text;
	String url;

	LivingItemHolder(Living living) {
		this.living = living;
	}
}
