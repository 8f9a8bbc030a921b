/*
 * Fetches one of four expression zip packages, unpacks it under the app's "face" files directory
 * and records the result in UtilPreferences. The constructor maps the ExpressionType to a URL and
 * file name, and start() runs run() on a new thread. run() skips packages whose preference flag
 * says they are already unpacked. Otherwise download() streams the file, unzips it through
 * CommonUtils.unzipFile, and saveRecord stores the flag and folder. The listener sees start,
 * progress, unzip, then complete or fail. UtilPreferences.init must have run before run(), because
 * its getters read the preferences bound there.
 */
package com.belnelio.download;

import android.content.Context;

import com.belnelio.util.AppUrls;
import com.belnelio.util.Logger;
import com.belnelio.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Downloader implements Runnable {

	/**
	 * 已经存在
	 */
	public static final int ALREADY_EXISTS = 1;

	/**
	 * 其他原因
	 */
	public static final int OTHER_CAUSES = 2;

	public static final String DOWNLOAD_FILE_URL = AppUrls.host("http://dl.download-host.example");

	public static final String RABBIT_URL = "/rabbit.zip";

	public static final String ORACCOONDOG_URL = "/oraccoondog.zip";

	public static final String GOLDCURATOR_URL = "/goldcurator.zip";

	public static final String CHICKEN_URL = "/chicken.zip";

	private Logger log = Logger.getInstance();
	private Context cxt;
	private String mUrl;
	private String mPath;
	private String mFileName;
	/**
	 * Per instance, so cancel() affects only this download.
	 */
	private boolean isCancel = false;
	private int mLength;

	private ExpressionType mExpressionType;

	private DownloadListener listener;

	public Downloader(Context cxt, DownloadListener listener, ExpressionType expressionType) {
		this.cxt = cxt;
		this.listener = listener;
		this.mExpressionType = expressionType;
		this.mUrl = assemblyUrl(cxt, expressionType);
		doFileName();
	}

	/**
	 * Each enum constant has a branch, so only a null type yields a null URL; doFileName logs that
	 * and download() reports OTHER_CAUSES.
	 */
	private String assemblyUrl(Context cxt, ExpressionType expressionType) {

		String url = null;
		if (expressionType == ExpressionType.CHICKEN) {
			url = DOWNLOAD_FILE_URL + CHICKEN_URL;
		} else if (expressionType == ExpressionType.GOLDCURATOR) {
			url = DOWNLOAD_FILE_URL + GOLDCURATOR_URL;
		} else if (expressionType == ExpressionType.ORACCOONDOG) {
			url = DOWNLOAD_FILE_URL + ORACCOONDOG_URL;
		} else if (expressionType == ExpressionType.RABBIT) {
			url = DOWNLOAD_FILE_URL + RABBIT_URL;
		}

		return url;
	}

	public void start() {
		new Thread(this).start();
	}

	public void cancel() {
		isCancel = true;
	}

	/**
	 * Every suffix starts with '/', so a non-null URL always splits here, for example
	 * ".../chicken.zip" gives "chicken.zip".
	 */
	private void doFileName() {
		if (mUrl == null) {
			log.error("download url is null");
			return;
		}

		int index = mUrl.lastIndexOf("/");
		if (index != -1) {
			mFileName = mUrl.substring(index + 1);
		} else {
			log.error("url is error");
		}
	}

	private boolean download() {

		if (mUrl == null) {
			log.error("download url is null");
			if (listener != null) {
				listener.fail(Downloader.OTHER_CAUSES, this.mExpressionType);
			}

			return false;
		}

		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection conn = null;

		try {
			// mPath is set only here and later used by the unzip step and saveRecord; mkdir
			// creates just the "face" level.
			mPath = cxt.getFilesDir().getAbsolutePath() + "/face";
			File path = new File(mPath);
			if (!path.exists()) {
				path.mkdir();
			}

			File savedFile = new File(mPath + "/" + mFileName);
			URL url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(20000);
			mLength = conn.getContentLength();
			log.debug("the mLength is: " + mLength);

			input = conn.getInputStream();
			byte[] buffer = new byte[4 * 1024];
			int len = 0;
			int hasRead = 0;

			// Any earlier copy is deleted so the new bytes do not append to or mix with it.
			if (savedFile.exists()) {
				savedFile.delete();
			}
			savedFile.createNewFile();
			output = new FileOutputStream(savedFile);

			while ((len = input.read(buffer)) != -1) {
				if (isCancel) {
					break;
				}
				output.write(buffer, 0, len);
				hasRead += len;

				// With mLength 50000 and hasRead 12288, this gives 24; an unknown length (-1)
				// reports 0 on every chunk. Progress is sent for every chunk, even when the value
				// has not changed.
				int percentage = mLength > 0 ? (hasRead * 100) / mLength : 0;
				// Clamps the value when the server sends more bytes than it announced.
				if (percentage > 100) {
					percentage = 100;
				}
				log.debug("the download percentage is: " + percentage);
				if (listener != null) {
					listener.progress(percentage, this.mExpressionType);
				}
			}

			output.flush();

			// On cancel, the partial file is deleted, cancel is reported and false is returned;
			// the finally block still closes the streams and the connection.
			if (isCancel) {
				savedFile.delete();
				if (listener != null) {
					listener.cancel(this.mExpressionType);
				}
				log.debug("user is cancel");
				return false;
			} else {
				log.debug("download success");
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.fail(Downloader.OTHER_CAUSES, this.mExpressionType);
			}
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.fail(Downloader.OTHER_CAUSES, this.mExpressionType);
			}
			return false;
		} finally {
			// Runs on every exit path, including the early returns, so the file and connection are
			// released before any unzip starts.
			try {
				if (output != null) {
					output.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				log.debug("download fail");
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		// 流已关闭，开始解压
		if (listener != null) {
			listener.unzip(this.mExpressionType);
		}

		boolean isUnzip = CommonUtils.unzipFile(mFileName, mPath);
		// The record is written even when unzipping failed, storing false, so a later run() tries
		// the download again.
		String path_ = saveRecord(isUnzip, mPath);
		if (listener != null) {
			if (isUnzip) {
				listener.complete(path_, this.mExpressionType);
			} else {
				listener.fail(Downloader.OTHER_CAUSES, this.mExpressionType);
			}
		}

		// Returns true even if unzipping failed; run() ignores the result, and the listener's
		// complete or fail carries the outcome.
		return true;
	}

	@Override
	public void run() {

		// Stays false for a null type, which then goes on to download() and its null-URL failure.
		boolean exist = false;

		if (mExpressionType == ExpressionType.CHICKEN) {
			exist = UtilPreferences.getInstance().isUnzipChicken();
		} else if (mExpressionType == ExpressionType.GOLDCURATOR) {
			exist = UtilPreferences.getInstance().isUnzipGoldcurator();
		}  else if (mExpressionType == ExpressionType.ORACCOONDOG) {
			exist = UtilPreferences.getInstance().isUnzipOraccoondog();
		} else if (mExpressionType == ExpressionType.RABBIT) {
			exist = UtilPreferences.getInstance().isUnzipRabbit();
		}

		if (!exist) {
			if (listener != null) {
				listener.start(this.mExpressionType);
			}
			download();
		} else {
			if (listener != null) {
				listener.fail(Downloader.ALREADY_EXISTS, this.mExpressionType);
			}
		}
	}

	/**
	 * For "chicken.zip", the folder is "chicken" and the stored path is mPath + "/chicken". All
	 * four file names contain ".zip", so the index is never -1 here.
	 */
	private String saveRecord(boolean isSucceed, String path) {

		int index = mFileName.indexOf(".zip");
		String folder = mFileName.substring(0, index);
		String savePath = path + "/" + folder;

		if (mExpressionType == ExpressionType.CHICKEN) {
			UtilPreferences.getInstance().setUnzipChicken(isSucceed, savePath);
		} else if (mExpressionType == ExpressionType.GOLDCURATOR) {
			UtilPreferences.getInstance().setUnzipGoldcurator(isSucceed, savePath);
		} else if (mExpressionType == ExpressionType.ORACCOONDOG) {
			UtilPreferences.getInstance().setUnzipOraccoondog(isSucceed, savePath);
		} else if (mExpressionType == ExpressionType.RABBIT) {
			UtilPreferences.getInstance().setUnzipRabbit(isSucceed, savePath);
		}

		return savePath;
	}

	/**
	 * Unpacks the archive at mDestPath + unZipfileName into mDestPath entry by entry and returns
	 * true when done, or false if either argument is null. File entries are written directly, so
	 * their parent directories must come from earlier directory entries or already exist.
	 */
	public boolean readByZipInputStream(String unZipfileName, String mDestPath) throws FileNotFoundException,
			IOException {

		if (mDestPath == null || unZipfileName == null) {
			return false;
		}

		try {
			// A name without ".zip" makes substring throw, and the catch below swallows it.
			// File.delete removes only a file or an empty directory.
			int index = unZipfileName.indexOf(".zip");
			String folder = unZipfileName.substring(0, index);
			String path = mDestPath + "/" + folder;
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!mDestPath.endsWith("/"))// 不是/结尾,补上/结尾.
			mDestPath += "/";

		String fileName = mDestPath + unZipfileName;// 压缩包名

		log.debug("开始读压缩文件");
		ZipInputStream zipInputStream = null;
		BufferedInputStream bi = null;
		FileInputStream fi = null;
		CheckedInputStream checksum;

		fi = new FileInputStream(fileName);
		checksum = new CheckedInputStream(fi, new CRC32());
		zipInputStream = new ZipInputStream(checksum);// 包装成压缩输入流
		bi = new BufferedInputStream(zipInputStream);// 加速读
		ZipEntry entry = null;// ZipEntry是用来判断是否目录或者文件

		while ((entry = zipInputStream.getNextEntry()) != null) {// 遍历压缩文件中的所有文件或文件夹
			String entryName = entry.getName();
			if (entry.isDirectory()) {// 是目录
				log.debug("正在创建解压目录 - " + entryName);
				File decompressDirFile = resolveEntry(mDestPath, entryName);
				if (!decompressDirFile.exists()) {// 目录不存在就创建
					decompressDirFile.mkdirs();
				}
				continue;
			}
			log.debug("正在创建解压文件 - " + entryName);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(resolveEntry(mDestPath, entryName)));// 实例化bos
			int size = 0;
			byte[] buffer = new byte[1024];// 设定读取数组
			// bi wraps zipInputStream, so read returns -1 at the end of the current entry; each
			// entry's bytes then go to its own file.
			while ((size = bi.read(buffer)) != -1) {// 循环从输入流读取
													// buffer字节
				bos.write(buffer, 0, size);// 将buffer写入bos
			}
			bos.close();// 关闭输出流
		}
		bi.close();
		// The CRC32 covers the raw archive bytes read through the checked stream, not the unpacked
		// contents.
		log.debug("Checksum: " + checksum.getChecksum().getValue());
		return true;
	}

	/**
	 * Compares canonical paths, so an entry such as "../x" that resolves outside destPath throws
	 * IOException. An entry that resolves to destPath itself is accepted.
	 */
	private File resolveEntry(String destPath, String entryName) throws IOException {
		String basePath = new File(destPath).getCanonicalPath();
		File target = new File(destPath + "/" + entryName);
		String targetPath = target.getCanonicalPath();
		if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
			throw new IOException("zip entry outside of target directory: " + entryName);
		}
		return target;
	}

	public static enum ExpressionType {
		CHICKEN, GOLDCURATOR, ORACCOONDOG, RABBIT;
	}

	/**
	 * fail receives ALREADY_EXISTS when run() finds the package already recorded, and OTHER_CAUSES
	 * for any other failure.
	 */
	public static interface DownloadListener {

		public void start(ExpressionType expressionType);

		public void progress(int percentage, ExpressionType expressionType);

		public void complete(String path, ExpressionType expressionType);

		public void unzip(ExpressionType expressionType);

		public void fail(int type, ExpressionType expressionType);

		public void cancel(ExpressionType expressionType);
	}
}
