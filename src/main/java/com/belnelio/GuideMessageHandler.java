/*
 * Handles the guide screen's message 16 by unzipping the downloaded file and, on success,
 * recording its path as the decode path in ExpressionPrefs.
 */
package com.belnelio;

import android.os.Handler;
import android.os.Message;

import com.belnelio.c.ExpressionPrefs;
import com.belnelio.util.CommonUtils;

final class GuideMessageHandler extends Handler {
	final AndyViewPagerActivity activity;

	GuideMessageHandler(final AndyViewPagerActivity start) {
		activity = start;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
			case 16:
				// Keeps only the text after the last "/", so "a/b/c.zip" becomes "c.zip". A path
				// without "/" is used whole, because lastIndexOf returns -1 and -1 + 1 is 0.
				String fileName = activity.filePath.substring(activity.filePath.lastIndexOf("/") + 1);
				boolean result = CommonUtils.unzipFile(fileName, activity.fileName);
				// 解压成功后记录解码文件路径
				if (result) {
					ExpressionPrefs.getInstance().saveIntelDecodePath(activity.filePath);
				}
				break;
			default:
				break;
		}
	}
}
