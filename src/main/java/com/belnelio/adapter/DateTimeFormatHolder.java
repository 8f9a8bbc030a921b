/*
 * Gives each thread its own second-precision formatter on the first get(), as SimpleDateFormat
 * must not be shared across threads.
 */
package com.belnelio.adapter;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 完整日期时间格式
 */
final class DateTimeFormatHolder extends ThreadLocal<SimpleDateFormat> {
	@SuppressLint("SimpleDateFormat")
	@Override
	protected SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
