package com.belnelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.database.DBHelper;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.hall.HallGirlsFragment;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The start: splash, first-start guide, server check and register, the hall. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static Backend backend;
	BelneLioApplication app;
	ShadowApplication shadowApp;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	@Before
	public void setUp() {
		backend.reset();
		// frames follow the clock, as on a device (the splash animates with 0 ms frames)
		ShadowChoreographer.setPaused(true);
		app = BelneLioApplication.getInstance();
		shadowApp = shadowOf(RuntimeEnvironment.getApplication());
	}

	/** Runs the main looper while the network answers, until the app starts an activity (or 6 s of app time). */
	Intent nextStarted() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowApp.getNextStartedActivity();
			if (next != null) return next;
		}
		return null;
	}

	void notFirstStart() {
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("firststart", false).commit();
	}

	@Test
	public void firstStartShowsTheGuideWhoseButtonEntersTheHall() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent guideIntent = shadowApp.getNextStartedActivity();
		assertEquals(AndyViewPagerActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertTrue(start.isFinishing());

		Activity guide = Robolectric.buildActivity(AndyViewPagerActivity.class, guideIntent).setup().get();
		View enter = guide.findViewById(R.id.button);
		assertEquals(View.GONE, enter.getVisibility());
		// the enter button shows on the last of the three pages
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		Intent hallIntent = shadowApp.getNextStartedActivity();
		assertEquals(HallActivity.class.getName(), hallIntent.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		FragmentActivity hall = Robolectric.buildActivity(HallActivity.class, hallIntent).setup().get();
		assertTrue(hall.getSupportFragmentManager().findFragmentByTag("0") instanceof HallGirlsFragment);
		// not signed in yet: the login menu stands in for the tab grid
		assertEquals(View.VISIBLE, hall.findViewById(R.id.loginmenu).getVisibility());
		assertEquals(View.GONE, hall.findViewById(R.id.gridbuttom).getVisibility());
	}

	@Test
	public void laterStartSignedInChecksServerRegistersAndEntersTheHall() throws Exception {
		// an account registered earlier in zone 2, while this device last used zone 1
		String openid = "7C3D9E1F2A4B6C8D0E1F2A3B4C5D6E7F";
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + backend.host() + "/qqapi/register").openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			o.write(("openid=" + openid + "&server=2").getBytes(StandardCharsets.UTF_8));
		}
		int uid = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getInt("uid");
		notFirstStart();
		ItemInfo login = new ItemInfo();
		login.setIconUrl(openid);
		login.setRemark("0123456789ABCDEF0123456789ABCDEF");
		login.setDetailUrl("7776000");
		LoginStore.getInstance().init(app);
		LoginStore.getInstance().saveLogin(login);
		// what the application reads from the stored login when the process starts
		app.openId = openid;
		app.accessToken = login.getRemark();

		Robolectric.buildActivity(StartActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(HallActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, CommonUtils.getSavedServerIndex(app));
		assertEquals(uid, app.getRegister().getUid());
		assertEquals(backend.token(uid), app.getRegister().getToken());
		// stored for the next start
		assertEquals(uid, new DBHelper(app).selectUserinfo(openid).getUid());

		FragmentActivity hall = Robolectric.buildActivity(HallActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, hall.findViewById(R.id.gridbuttom).getVisibility());
	}

	@Test
	public void withoutNetworkTheSplashShowsItsNoticeAndStays() throws Exception {
		notFirstStart();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertNull(nextStarted());
		assertEquals(app.getString(R.string.unconnecting), ShadowToast.getTextOfLatestToast());
		assertFalse(start.isFinishing());
	}
}
