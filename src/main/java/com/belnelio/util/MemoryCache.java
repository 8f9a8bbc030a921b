/*
 * LruCache sized in bitmap bytes; every entry it drops moves into the owner's soft-reference map.
 */
package com.belnelio.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class MemoryCache extends LruCache<Object, Bitmap> {
	final ImageCache owner;
	
	MemoryCache(ImageCache owner, int maxMemorySize) {
		super(maxMemorySize);
		this.owner = owner;
	}
	
	@Override
	protected final void entryRemoved(boolean evicted, Object key, Bitmap oldValue, Bitmap newValue) {
		// The evicted flag is ignored, so replaced and removed entries move into softCache as
		// well.
		owner.softCache.put(key, new SoftReference<Bitmap>(oldValue));
	}
	
	@Override
	protected final int sizeOf(Object key, Bitmap value) {
		return CommonUtils.getBitmapByteCount(value);
	}
}
