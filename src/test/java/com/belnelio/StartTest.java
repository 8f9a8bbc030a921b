package com.belnelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.belnelio.database.DBHelper;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.hall.HallGirlsFragment;
import com.belnelio.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, first-start guide, server check and register, the hall. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {
	final BelneLioApplication app = app();
	final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		// frames follow the clock, as on a device (the splash animates with 0 ms frames)
		ShadowChoreographer.setPaused(true);
	}

	/** Runs the main looper while the network answers, until the app starts an activity (or 6 s of app time). */
	Intent nextStarted() throws InterruptedException {
		runUntil(() -> shadowApp.peekNextStartedActivity() != null);
		return shadowApp.getNextStartedActivity();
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
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void laterStartSignedInChecksServerRegistersAndEntersTheHall() throws Exception {
		// an account registered earlier in zone 2, while this device last used zone 1
		int uid = form("/qqapi/register", "openid=" + OPENID + "&server=2").getJSONObject("data").getInt("uid");
		// the first start: the guide, then the hall, whose update check caches the start image
		Robolectric.buildActivity(StartActivity.class).setup();
		Robolectric.buildActivity(HallActivity.class, shadowApp.getNextStartedActivity()).setup();
		waitFor(() -> !CommonUtils.getStartImage(app).isEmpty());
		storeLogin();

		// the later start shows the cached start image
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertNotEquals(R.drawable.enterbg_02, shadowOf(((ImageView) start.findViewById(R.id.imgstart)).getDrawable()).getCreatedFromResId());
		Intent next = nextStarted();
		assertEquals(HallActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, CommonUtils.getSavedServerIndex(app));
		assertEquals(uid, app.getRegister().getUid());
		assertEquals(backend.token(uid), app.getRegister().getToken());
		// stored for the next start
		assertEquals(uid, new DBHelper(app).selectUserinfo(OPENID).getUid());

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
