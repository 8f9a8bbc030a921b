/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, which isn't thread-safe.
 */
package com.belnelio.adapter;

import java.text.SimpleDateFormat;

final class DateFormatLocal extends ThreadLocal {
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
