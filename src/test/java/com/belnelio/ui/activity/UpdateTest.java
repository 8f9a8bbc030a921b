package com.belnelio.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.service.SoftwareService;
import com.belnelio.ui.hall.HallActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check at the hall's start: a newer release offers the update, which downloads the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends TestSupport {
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}

	@Test
	public void aNewerReleaseShowsTheUpdateDialogAndItsApkIsDownloadedAndInstalled() throws Exception {
		backend.release(100, 0, "新版本：修复了已知问题");
		BelneLioApplication app = BelneLioApplication.getInstance();
		Robolectric.buildActivity(HallActivity.class).setup();
		waitStill(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本：修复了已知问题"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.dialog_positive_button)).getText().toString());

		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertFalse(dialog.isShowing());
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(SoftwareService.class.getName(), start.getComponent().getClassName());
		assertTrue(start.getStringExtra("url").endsWith("/apk/belnelio.apk"));

		Robolectric.buildService(SoftwareService.class, start).create().startCommand(0, 1);
		waitStill(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void aStartOnALaterDayChecksForTheUpdateAgain() throws Exception {
		backend.release(100, 0, "新版本：修复了已知问题");
		String yesterday = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
		app().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("datetime", yesterday).commit();
		Robolectric.buildActivity(HallActivity.class).setup();
		waitStill(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本：修复了已知问题"));
	}

	@Test
	public void aFailedDownloadEndsItsProgressAndIsShown() throws Exception {
		String missing = "http://" + backend.host() + "/apk/missing.apk";
		// the required update's download, with its progress dialog
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		hall.showUpgradeProgress();
		hall.downloadApk(missing);
		waitFor(() -> !hall.upgradeDialog.isShowing());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

		// the offered update's download, in the background service
		Intent start = new Intent(app(), SoftwareService.class).putExtra("url", missing).putExtra("name", "belnelio");
		Robolectric.buildService(SoftwareService.class, start).create().startCommand(0, 1);
		waitFor(() -> "下载更新文件失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
