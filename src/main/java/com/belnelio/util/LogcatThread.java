/*
 * Runs logcat as a child process and appends each line that contains the filter tag (the process
 * id) to a log file named by the current date, with a timestamp in front. The running flag is
 * checked only after each readLine returns, so stopLogging takes effect when the next line arrives
 * or the stream ends. The finally block destroys the process and closes both streams.
 */
package com.belnelio.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class LogcatThread extends Thread {
	private Process process;
	private BufferedReader reader = null;
	private boolean running = true;
	String command = null;
	private FileOutputStream writer = null;
	private String filterTag;
	final LogRecorder owner;

	public LogcatThread(LogRecorder owner, String filterTag, String logDir) {
		super();
		this.owner = owner;
		this.filterTag = filterTag;
		
		try {
			String filename = "BelneLio-" + CommonUtils.currentDate() + ".log";
			// If the file cannot be opened, writer stays null; the thread still reads but writes
			// nothing.
			writer = new FileOutputStream(new File(logDir, filename));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		command = "logcat *:e *:d | grep \"(" + this.filterTag + ")\"";
	}

	public final void stopLogging() {
		running = false;
	}

	@Override
	public final void run() {
		try {
			process = Runtime.getRuntime().exec(command);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

			String line;
			while (running) {
				// Blocks until logcat emits a line; null means the process output has ended.
				line = reader.readLine();
				if (line == null) {
					break;
				}

				if (!running) {
					break;
				}

				if (line.length() == 0) {
					continue;
				}

				// Filtering happens here in Java: only lines containing the tag text are written,
				// each prefixed by the date-time and two spaces.
				if (writer != null && line.contains(filterTag)) {
					String content = CommonUtils.currentDateTime() + "  "
							+ line + "\n";
					writer.write(content.getBytes());
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			if (process != null) {
				process.destroy();
				process = null;
			}

			if (reader != null) {
				try {
					reader.close();
					reader = null;
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				writer = null;
			}
		}
	}
}
