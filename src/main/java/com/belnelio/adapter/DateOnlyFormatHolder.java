/*
 * Gives each thread its own lazily created day-precision formatter, since SimpleDateFormat
 * instances are not thread-safe.
 */
package com.belnelio.adapter;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 简短日期格式
 */
final class DateOnlyFormatHolder extends ThreadLocal<SimpleDateFormat> {
	@SuppressLint("SimpleDateFormat")
	@Override
	protected SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd");
	}
}
