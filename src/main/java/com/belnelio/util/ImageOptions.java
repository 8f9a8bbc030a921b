/*
 * Settings read once by ImageCache.init: key names the cache subdirectory, maxMemorySize is
 * counted in bitmap bytes, and maxDiskSize is passed to DiskCache.open.
 */
package com.belnelio.util;

import android.graphics.Bitmap;

/**
 * 图片缓存选顶
 * @see ImageCache
 */
public final class ImageOptions {
	public String key;
	public int maxMemorySize = 1024 * 1024 * 5; // 默认缓存大小为5M
	public int maxDiskSize = 1024 * 1024 * 10; // 默认缓存大小为10M 
	public Bitmap.CompressFormat compressFormat = ImageCache.DEFAULT_FORMAT;
	public int compressQuality = 100;
	public boolean memoryCacheEnabled = true;
	public boolean diskCacheEnabled = true;
	public boolean clearDiskOnInit = false;
	
	public ImageOptions(String key) {
		this.key = key;
	}
}
