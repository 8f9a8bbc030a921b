/*
 * Drives StartActivity's startup steps by message code. Message 11 waits two seconds and then
 * posts 10, and 10 reports activation when due and calls checkServer. Messages 12, 13 and 15
 * update the download status, and 16 unzips the downloaded archive and loops back to 11.
 */
package com.belnelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belnelio.c.ExpressionPrefs;
import com.belnelio.util.CommonUtils;

import java.util.Date;

final class StartMessageHandler extends Handler 
	{
		final StartActivity activity;
		
		StartMessageHandler(final StartActivity start) {
			activity = start;
		}
		
		@Override
		public final void handleMessage(final Message message) {
			switch (message.what) {
				case 10:
					if (StartActivity.isNetworkAvailable(activity)) {
						Date date = new Date();
						SharedPreferences active = activity.getSharedPreferences("active", Context.MODE_PRIVATE);
						String currentTime = date.toLocaleString();
						// When no time has been saved the default is now, so only the isAsk flag
						// decides. A report is made when none has succeeded yet or when the last
						// one was on a different day.
						String reportTime = active.getString("time", new Date().toLocaleString());
						boolean isAsk = active.getBoolean("isAsk", false);
						if (!isAsk || CommonUtils.isDifferentDay(currentTime, reportTime)) {
							BelneLioApplication.getInstance().reportActivation();
						}
						activity.checkServer();
					} else {
						CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.unconnecting));
					}
					break;
				case 11:
					// 2秒后检查网络并校验服务器
					activity.handler3.sendEmptyMessageDelayed(10, 2000);
					// On devices whose ABI matches intel_slug_name, the status shows the unzip
					// text during the two-second wait.
					if (activity.getString(R.string.intel_slug_name)
							.equals(Build.CPU_ABI)) {
						activity.setStateText(activity.getString(R.string.state_unzip_start));
					}
					break;
				case 12:
					activity.setStateText(activity.getString(R.string.state_downloading_decode));
					break;
				case 13:
					activity.setProgress(activity.downloadedKb, activity.totalKb);
					break;
				case 15:
					activity.progressView.setVisibility(View.GONE);
					break;
				case 16:
					activity.progressView.setVisibility(View.GONE);
					// The text after the last "/" of downloadPath names the archive, which is
					// unzipped into filesPath. If unzipping fails, no further message is sent and
					// the flow stops here.
					String fileName = activity.downloadPath.substring(activity.downloadPath.lastIndexOf("/") + 1);
					boolean result = CommonUtils.unzipFile(fileName, activity.filesPath);
					// 解压成功后记录解码文件路径
					if (result) {
						ExpressionPrefs.getInstance().saveIntelDecodePath(activity.downloadPath);
						activity.handler3.sendEmptyMessage(11);
					}
					break;
				default:
					break;
			}
		}
	}
