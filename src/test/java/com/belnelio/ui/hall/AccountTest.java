package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.ui.setting.UserSettingActivity;
import com.belnelio.util.LoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** QQ sign-in from the hall, the profile tab and its nickname change, sign-out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {
	final BelneLioApplication app = app();

	static boolean signedIn(HallActivity hall) {
		return hall.findViewById(R.id.gridbuttom).getVisibility() == View.VISIBLE
				&& hall.findViewById(R.id.loginmenu).getVisibility() == View.GONE;
	}

	HallActivity signInFromTheHall(ActivityController<HallActivity> controller) throws InterruptedException {
		HallActivity hall = controller.setup().get();
		assertFalse(signedIn(hall));
		hall.findViewById(R.id.loginmenu).performClick();
		waitFor(() -> signedIn(hall) && app.getRegister() != null);
		return hall;
	}

	TextView openProfile(HallActivity hall) throws InterruptedException {
		GridView tabs = (GridView) hall.findViewById(R.id.gridbuttom);
		tabs.performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		MyUserCenterFragment profile = (MyUserCenterFragment) hall.getSupportFragmentManager().findFragmentByTag("3");
		return (TextView) profile.getView().findViewById(R.id.my_user_center_header_name);
	}

	static View room(ListView rooms) {
		for (int i = 0; i < rooms.getChildCount(); i++) {
			View slot = rooms.getChildAt(i).findViewById(R.id.header_item_layout1);
			if (slot != null && slot.getVisibility() == View.VISIBLE) return slot;
		}
		return null;
	}

	@Test
	public void afterSigningInTheProfileTabShowsTheRegisteredNickname() throws Exception {
		HallActivity hall = signInFromTheHall(Robolectric.buildActivity(HallActivity.class));
		int uid = app.getRegister().getUid();
		assertTrue(backend.nickname(uid).startsWith("用户"));
		// the login listener stored the QQ session for the next start
		LoginStore.getInstance().init(app);
		assertEquals(OPENID, LoginStore.getInstance().getOpenId());
		assertEquals(TOKEN, LoginStore.getInstance().getAccessToken());

		TextView name = openProfile(hall);
		waitFor(() -> backend.nickname(uid).equals(name.getText().toString()));
	}

	@Test
	public void aNewNicknameShowsAfterTheChangeWhileAnEmptyOneIsRefused() throws Exception {
		HallActivity hall = signInFromTheHall(Robolectric.buildActivity(HallActivity.class));
		int uid = app.getRegister().getUid();
		String old = backend.nickname(uid);
		TextView name = openProfile(hall);
		waitFor(() -> old.equals(name.getText().toString()));

		name.performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(hall.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
		assertEquals(old, backend.nickname(uid));

		((EditText) dialog.findViewById(R.id.dialog_content)).setText("小明同学");
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		waitFor(() -> "小明同学".equals(name.getText().toString()));
		assertEquals("小明同学", backend.nickname(uid));
		assertEquals("小明同学", app.getRegister().getNickname());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signingOutReturnsToTheHallWithoutTheSignedInTabsAndARoomClickSignsInAgain() throws Exception {
		ActivityController<HallActivity> controller = Robolectric.buildActivity(HallActivity.class);
		HallActivity hall = signInFromTheHall(controller);
		openProfile(hall).getRootView().findViewById(R.id.my_user_center_top_setting).performClick();
		Intent settingsIntent = shadowOf(hall).getNextStartedActivity();
		assertEquals(UserSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, settingsIntent).setup().get();
		settings.findViewById(R.id.quitCurrentAccount).performClick();
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(HallActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(settings.isFinishing());
		controller.newIntent(back);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(signedIn(hall));
		assertEquals(View.VISIBLE, hall.findViewById(R.id.loginmenu).getVisibility());
		assertTrue(hall.getSupportFragmentManager().findFragmentByTag("3").isDetached());
		assertNull(app.getRegister());
		assertFalse(app.isTencentLoggedIn());

		ListView rooms = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> room(rooms) != null);
		room(rooms).performClick();
		waitFor(() -> signedIn(hall) && app.getRegister() != null);
	}
}
