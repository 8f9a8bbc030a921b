/*
 * Access-ordered map of at most 10 soft references; adding an eleventh entry drops the one
 * accessed least recently.
 */
package com.belnelio.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class SoftCache extends LinkedHashMap<Object, SoftReference<Bitmap>> {
	final ImageCache owner;
	
	SoftCache(ImageCache owner) {
		super(10, 0.75f, true);
		this.owner = owner;
	}
	
	@Override
	protected final boolean removeEldestEntry(Map.Entry<Object, SoftReference<Bitmap>> eldest) {
		boolean result = false;
		// The check runs after each insert, so size reaches 11 only briefly before the eldest
		// entry is removed.
		if (size() > 10) {
			Log.v("tag", "Soft Reference limit , purge one");
			result =  true;
		}
		
		return result;
	}
}
