/*
 * Image cache with two tiers. In memory, an LruCache spills each removed entry into a
 * soft-reference map; on disk, DiskCache holds only String keys, while Integer keys are raw
 * resource ids. get consults only memory, so it does no I/O; loadBitmap reads from disk or
 * resources. Callers such as getLoadingBackground call get, then loadBitmap, then put. init must
 * run before any of this, and a tier that is disabled or fails to open stays null and is skipped.
 */
package com.belnelio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.belnelio.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * <pre>
 * 图片缓存，有两层：内存缓存以及外部存储卡缓存
 * 外部存储卡缓存，实现在DiskCache，使用LRU算法缓存
 * </pre>
 * @see ImageOptions
 * @see SoftCache
 */
public class ImageCache {
	private static ImageCache instance = null;
	private DiskCache diskCache;
	private LruCache<Object, Bitmap> memoryCache;
	// 当内存紧张时，Bitmap会首先被清理
	LinkedHashMap<Object, SoftReference<Bitmap>> softCache = null;
	final static Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;
	private Context context;

	private ImageCache(){}

	/**
	 * 获取默认缓存
	 * 
	 * @return
	 */
	public static ImageCache getInstance() {
		// The class lock makes the null check and the creation one step, so concurrent callers
		// share one instance.
		synchronized (ImageCache.class) {
			if (instance == null) {
				instance = new ImageCache();
			}
			return instance;
		}
	}

	/**
	 * 按照选项初始化内存缓存及磁盘缓存
	 * 
	 * @param context
	 * @param options
	 */
	public final void init(Context context, ImageOptions options) {
		this.context = context;
		File cacheDir = DiskCache.getCacheFile(context, options.key);

		// 如果磁盘缓存没有开启，是不会上报错误的
		if (options.diskCacheEnabled) {
			// open returns null when the directory is not a writable directory or its usable space
			// does not exceed maxDiskSize; the disk tier is then silently absent.
			this.diskCache = DiskCache.open(cacheDir, options.maxDiskSize);
			if (this.diskCache != null) {
				this.diskCache.setCompressOptions(options.compressFormat, options.compressQuality);
				if (options.clearDiskOnInit) {
					this.diskCache.clear();
				}
			}
		}

		if (options.memoryCacheEnabled) {
			// MemoryCache pushes what it removes into softCache, which is assigned right after;
			// removals happen only once entries are put.
			this.memoryCache = new MemoryCache(this, options.maxMemorySize);
			this.softCache = new SoftCache(this);
		}
	}

	/**
	 * 向缓存插入一对映射
	 * 
	 * @param key
	 * @param bitmap
	 */
	public final void put(Object key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}

		if (this.memoryCache != null) {
			// An existing entry is kept, so putting a new bitmap under a cached key leaves the old
			// one in memory.
			if (this.memoryCache.get(key) == null) {
				this.memoryCache.put(key, bitmap);
			}
		}

		// 如果key是字符串，就使用磁盘缓存
		if (key instanceof String) {
			String keyWord = (String) key;
			// contains also registers a cache file already on disk, so an image from an earlier
			// run is not rewritten.
			if (this.diskCache != null && !this.diskCache.contains(keyWord)) {
				this.diskCache.put(keyWord, bitmap);
			}
		}
	}

	/**
	 * 仅仅从内存缓存中取出数据，可以在UI线程使用，因为它不会在I/O上阻碍
	 * @param key
	 * @return
	 */
	public final Bitmap get(Object key) {		
		// Try the in-memory cache first
		if (this.memoryCache != null) {
			Bitmap bitmap = this.memoryCache.get(key);

			if (bitmap != null) {
				Log.d("ImageCache", "Memory cache hit key :" + key);
				return bitmap;
			}
		}
		
		if (this.softCache != null) {
			SoftReference<Bitmap> softReference = this.softCache.get(key);
			if (softReference != null) {
				Log.d("ImageCache", "SoftReference cache hit key: " + key);
				
				// The referent may already be cleared by the garbage collector, so a soft hit can
				// still return null.
				return softReference.get();
			}
		}
		
		return null;
	}
	
	/**
	 * <pre>
	 * 从缓存中取出信息
	 * 1.如果是字符串，则从磁盘缓存中获取
	 * 2.如果是整型，则从资源文件中获取
	 * </pre>
	 * @param key 键
	 * @return 位图
	 */
	public final Bitmap loadBitmap(Object key) {
		// A String key with no disk cache yields null.
		if (key instanceof String) {			
			if (this.diskCache != null) {
				Bitmap bitmap = this.diskCache.get((String) key);
				
				return bitmap;
			}
		} else if (key instanceof Integer) {
			// Integer keys are raw resource ids and need the context set by init.
			InputStream in = context.getResources().openRawResource((Integer) key);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	public final void clear() {
		if (this.diskCache != null) {
			this.diskCache.clear();
		}

		if (this.memoryCache != null) {
			// evictAll passes each entry to MemoryCache.entryRemoved, which adds it to softCache;
			// softCache is not cleared, so get can still return those bitmaps.
			this.memoryCache.evictAll();
		}
	}
	
	/**
	 * 获得登录背景图
	 * @return 背景图
	 */
	public static Bitmap getLoadingBackground() {
		// The same resource id is used as the key in all three steps, so a later call hits memory
		// or the soft map.
		Bitmap bitmap = ImageCache.getInstance().get(Integer.valueOf(R.drawable.loadingbg2));
		if (bitmap == null) {
			try {
				bitmap = getInstance().loadBitmap(Integer.valueOf(R.drawable.loadingbg2));
				if (bitmap != null) {
					getInstance().put(Integer.valueOf(R.drawable.loadingbg2), bitmap);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}

}
