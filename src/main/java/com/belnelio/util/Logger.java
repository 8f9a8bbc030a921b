/*
 * Single logging instance whose info, error and debug methods write to the "BelneLio_Qzone" tag.
 * Each checks the enabled flag and the level threshold, then prefixes the message with the
 * caller's thread name, file and line, taken from the current stack. logException skips the caller
 * lookup and passes the exception itself to Log.
 */
package com.belnelio.util;

import android.util.Log;

/**
 * Provide logging service to the outside Most methods in this class accept a
 * message to log
 *
 * @see Log
 */
public final class Logger {
	private static boolean enabled = true;
	
	// set level > 3 to turn off debug logging
	public static int level = Log.DEBUG; // debug
	
	private static Logger instance = new Logger();
	
	public static Logger getInstance() {
		return instance;
	}

	private Logger(){}
	
	private String getCallerInfo() {
		String info = null;
		
		StackTraceElement[] stes = Thread.currentThread().getStackTrace();
		if (stes != null) {
			for (StackTraceElement e : stes) {
				// Native frames and frames of Thread and Logger are skipped, so the first frame
				// left belongs to the code that called the logger.
				if (!e.isNativeMethod() 
						&& !e.getClassName().equals(Thread.class.getName()) 
						&& !e.getClassName().equals(this.getClass().getName())) {
					info = "[ " 
							+ Thread.currentThread().getName() 
							+ ": " 
							+ e.getFileName() 
							+ ":" 
							+ e.getLineNumber() 
							+ " ]";
					
                    return info;
				}
			}
		}

		// Stays null only when every frame was filtered out.
		return info;
	}

	public final void info(Object message) {
		if (enabled && level <= Log.INFO) {
			String info = getCallerInfo();
			
			if (info != null) {
				Log.i("BelneLio_Qzone", info + " - " + message);				
			} else {
				// Without caller info, message.toString() needs a non-null message; the other
				// branch prints null as text.
				Log.i("BelneLio_Qzone", message.toString());
			}
		}
	}

	public final void error(Object message) {
		if (enabled && level <= Log.ERROR) {
			String info = getCallerInfo();

			if (info != null) {
				Log.e("BelneLio_Qzone", info + " - " + message);
			} else {
				Log.e("BelneLio_Qzone", message.toString());
			}
		}
	}

	public static void logException(Exception ex) {
		if (enabled && level <= Log.ERROR) {
			Log.e("BelneLio_Qzone", "error", ex);
		}
	}

	public final void debug(Object message) {
		if (enabled && level <= Log.DEBUG) {
			String info = getCallerInfo();
			
			if (info != null) {
				Log.d("BelneLio_Qzone", info + " - " + message);				
			} else {
				Log.d("BelneLio_Qzone", message.toString());
			}
		}
	}
}
