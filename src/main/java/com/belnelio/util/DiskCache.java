package com.belnelio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU磁盘缓存，后台是文件
 * @see ImageCache
 */
public final class DiskCache {
	/**
	 * Accepts only the "cache_" files that createFilePath names, so clear() leaves other files in
	 * dir alone.
	 */
	private final static FilenameFilter CACHE_FILTER = new CacheFileFilter();
	
	private final int maxEntries = 64 ;
	private int cacheSize = 0;
	private long maxSize = 1024 * 1024 * 20; // 默认缓存为20M
	private int entryCount = 0;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 70;
	
	private final File dir;
	/**
	 * Access order means iteration starts at the least recently used entry, so eviction takes the
	 * first entry. The map lives only in memory.
	 */
	private final Map<String, String> lruMap = Collections.synchronizedMap(new LinkedHashMap<String, String>(32, 0.75f, true));
	
	private DiskCache(File dir, long maxSize) {
		this.dir = dir;
		// Overrides the 20 MB field default.
		this.maxSize = maxSize;
	}
	
	/**
	 * 打开磁盘缓存
	 * @param dir 缓存目录
	 * @param maxSize 最大缓存大小
	 * @return 磁盘缓存，目录不可写或可用空间不足时返回null
	 */
	public static DiskCache open(File dir, long maxSize) {
		
		// mkdir creates only the last level; a failed mkdir is caught by the isDirectory check.
		if (!dir.exists()) {
			dir.mkdir();
		}

		// Returns null unless usable space is strictly greater than maxSize.
		if (dir.isDirectory() && dir.canWrite()
				&& CommonUtils.getUsableSpace(dir) > maxSize) {
			return new DiskCache(dir, maxSize);
		}

		return null;
	}
	/**
	 * 向缓存插入一项
	 * @param key 键
	 * @param bitmap 图片
	 */
	public final void put(String key, Bitmap bitmap) {
		synchronized (lruMap) {
			// get() on an access-ordered map also marks the key as recently used. Keys already
			// present are not rewritten.
			if (lruMap.get(key) == null) {
				try {
					String file = createFilePath(this.dir, key);
					// When compress fails, no entry is recorded.
					if (writeBitmap(bitmap, file)) {
						addEntry(key, file);
						// 如果超过最大缓存项缓存数，必须删除一些缓存项
						int index = 0;
						// At most four entries are removed per put, so one put may leave the cache
						// still over either limit.
						while (index < 4) {
							if ((entryCount > maxEntries || cacheSize > maxSize) && !lruMap.isEmpty()) {
								Iterator<Map.Entry<String, String>> iter = lruMap.entrySet().iterator();
								Map.Entry<String, String> entry = iter.next();
								File lastFile = new File(entry.getValue());
								// The length is read before delete, because a deleted file reports
								// 0.
								long lastValueLength = lastFile.length();
								lruMap.remove(entry.getKey());								
								File toBeDeleted = lastFile;

								lastFile.delete();

								// The count is recomputed from the map rather than decremented, so
								// it cannot drift from the map size.
								entryCount = lruMap.size();
								cacheSize -= lastValueLength;

								Log.d("DiskLruCache", "flushCache - Removed cache file, "
										+ toBeDeleted + ", "
										+ lastValueLength);
							}
							++index;
						}
					}
				} catch (FileNotFoundException e) {
					Log.e("DiskLruCache", "Error in put: " + e.getMessage());
				} catch (IOException e) {
					Log.e("DiskLruCache", "Error in put: " + e.getMessage());
				}
			}
		}
	}
	
	/**
	 * 添加纪录
	 * @param key
	 * @param file
	 */
	private void addEntry(String key, String file) {
		lruMap.put(key, file);
		entryCount = lruMap.size();
		// Size grows by the written file's length on disk, not by the bitmap's memory size.
		cacheSize += new File(file).length();
	}

	/**
	 * 取出一项缓存映射
	 * @param key
	 * @return
	 */
	public final Bitmap get(String key) {
		synchronized (lruMap) {
			String file = lruMap.get(key);
			if (file != null) {
				Log.d("DiskLruCache", "Disk cache hit");
				try {
					// May not be a valid image file so fail gracefully
					return BitmapFactory.decodeFile(file);
				} catch (OutOfMemoryError e) {
					e.printStackTrace(); // Fail gracefully
				}
			} else {
				// Not found in the map, check the disk in case the entry exists
				file = createFilePath(this.dir, key);
				if (new File(file).exists()) {
					addEntry(key, file);
					Log.d("DiskLruCache", "Disk cache hit (existing file)");
					try {
						// May not be a valid image file so fail gracefully
						return BitmapFactory.decodeFile(file);
					} catch (OutOfMemoryError e) {
						// ignore, just end up returning null
						e.printStackTrace(); // Fail gracefully
					}
				}
			}

			return null;
		}

	}

	/**
	 * 判断当前磁盘缓存中是否存在key所表示的数据
	 * 
	 * @param key
	 * @return
	 */
	public final boolean contains(String key) {
		// Like get, this registers a file that exists on disk, under the lruMap lock.
		synchronized (lruMap) {
			if (!lruMap.containsKey(key)) {
				String file = createFilePath(this.dir, key);

				if (new File(file).exists()) {
					addEntry(key, file);
				} else {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * 清空本缓存区
	 */
	public final void clear() {
		// Removes files and resets lruMap, entryCount and cacheSize.
		synchronized (lruMap) {
			File[] files = dir.listFiles(CACHE_FILTER);

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
			lruMap.clear();
			entryCount = 0;
			cacheSize = 0;
		}
	}

	/**
	 * 获得缓存位置，返回的File对象代表的是一个目录
	 * 首先检查当前是否可以得到外部存储卡，然后再检查手机是否支持外部存储卡
	 * @param context
	 * @param uniqueName 特定目录下的唯一名称
	 * @return 获取缓存信息
	 */
	public static File getCacheFile(Context context, String uniqueName) {
		// Uses the app directory when external storage is mounted or not removable, and otherwise
		// the internal cache dir.
		final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !CommonUtils.isExternalStorageRemovable() ?
				CommonUtils.getAppDirectory().getPath() :
				context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}
	
	/**
	 * 在目录dir中对key创建缓存文件
	 * @param dir
	 * @param key
	 * @return 缓存文件路径，如果出错，返回null
	 */
	private static String createFilePath(File dir, String key) {
		try {
			return dir.getAbsolutePath()
					+ File.separator
					+ "cache_"
					+ URLEncoder.encode(key.replace("*", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.e("DiskLruCache", "createFilePath - " + e);
		}

		return null;
	}
	
	/**
	 * 设置图片压缩选项
	 * @param format
	 * @param quality
	 */
	public final void setCompressOptions(Bitmap.CompressFormat format, int quality) {
		this.compressFormat = format;
		this.quality = quality;
	}
	
	private boolean writeBitmap(Bitmap bitmap, String file) throws IOException {
		OutputStream out = null;
		try {
			// The 8 KB buffer is closed in finally even when compress throws.
			out = new BufferedOutputStream(new FileOutputStream(file), 8 * 1024);
			return bitmap.compress(this.compressFormat, this.quality, out);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
