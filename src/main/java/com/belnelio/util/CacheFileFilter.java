package com.belnelio.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Only accepts filenames that being with "cache_"
 *
 */
final class CacheFileFilter implements FilenameFilter {
	@Override
	public final boolean accept(File dir, String filename) {
		// Must match the "cache_" prefix used by DiskCache.createFilePath.
		return filename.startsWith("cache_");
	}
}
