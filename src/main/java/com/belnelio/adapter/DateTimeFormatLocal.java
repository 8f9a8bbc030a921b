/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat instance.
 */
package com.belnelio.adapter;

import java.text.SimpleDateFormat;

final class DateTimeFormatLocal extends ThreadLocal {
	protected final Object initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
