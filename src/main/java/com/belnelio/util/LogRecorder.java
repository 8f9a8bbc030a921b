/*
 * Chooses a log directory (external storage when mounted, else app files) and creates it. start
 * runs a LogcatThread filtered by this process id and turns on logging in Player for the same
 * directory; stop ends the thread and turns that logging off.
 */
package com.belnelio.util;

import android.content.Context;
import android.os.Environment;

import com.belrato.ffmpeg.Player;

import java.io.File;

/**
 * 日志控制
 * 启动了logcat读进程
 */
public final class LogRecorder {
	private LogcatThread logcatThread = null;
	private String logDir;
	private int pid;
	private static LogRecorder instance = null;
	
	private LogRecorder(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "belnelio" + File.separator + "BelneLioLog/";
		} else {
			logDir = context.getFilesDir().getAbsolutePath() 
					+ File.separator + "BelneLioLog/";
		}

		File f = new File(logDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		
		pid = android.os.Process.myPid();
	}
	
	public static LogRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new LogRecorder(context);
		}
		
		return instance;
	}
	
	public final void start() {
		if (logcatThread == null) {
			// A Thread can be started only once, so call stop before calling start again.
			logcatThread = new LogcatThread(this, String.valueOf(pid), logDir);
		}
		
		logcatThread.start();
		
		Player.getInstance().setLogState(logDir, 1);
	}
	
	public final void stop() {
		if (logcatThread != null) {
			logcatThread.stopLogging();
			// Clearing the reference lets the next start create a fresh thread.
			logcatThread = null;
		}
		
		Player.getInstance().setLogState(logDir, 0);
	}
}
