/*
 * Turns an image URI into a cache file name by URL-encoding it as UTF-8.
 */
package com.belnelio.imple;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SimpleFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		
		try {
			imageUri = URLEncoder.encode(imageUri, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// If encoding failed, the URI is returned unencoded.
		return imageUri;
	}
}
