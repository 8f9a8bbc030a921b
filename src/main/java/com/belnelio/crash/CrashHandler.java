package com.belnelio.crash;

import android.content.Context;
import android.util.Log;

import com.belnelio.util.Logger;

/**
 * Default uncaught exception handler of the process: logs the crash, then hands it on to the
 * handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	public static CrashHandler getInstance() {
		return instance;
	}

	private CrashHandler() {
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler its own successor.
		if (current != this) {
			defaultHandler = current;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.getInstance().error("crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
