package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The hall's first tab: the anchor list, a click into a room, the banner page, the retry view. */
@RunWith(RobolectricTestRunner.class)
public class HallGirlsTest {
	static Backend backend;
	BelneLioApplication app;

	@BeforeClass
	public static void startBackend() {
		// AbsSpinner.setSelection as on a device: the selection listener hears of it at the next layout
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		backend = Backend.start();
	}

	@Before
	public void setUp() {
		backend.reset();
		app = BelneLioApplication.getInstance();
	}

	/** Runs the main looper while the network answers, until the condition holds (or 6 s of app time). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The slots the list shows: the views tagged with their anchor. */
	static List<View> slots(ListView list) {
		List<View> slots = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : new int[] { R.id.header_item_layout1, R.id.header_item_layout2 }) {
				View slot = list.getChildAt(i).findViewById(id);
				if (slot != null && slot.getVisibility() == View.VISIBLE && slot.getTag() instanceof UserInfo) slots.add(slot);
			}
		}
		return slots;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (View slot : slots(list)) names.add(((TextView) ((ViewGroup) slot).findViewById(slot.getId() == R.id.header_item_layout1 ? R.id.name_textview1 : R.id.name_textview2)).getText().toString());
		return names;
	}

	void signIn() {
		ItemInfo login = new ItemInfo();
		login.setIconUrl("5A1B2C3D4E5F60718293A4B5C6D7E8F9");
		login.setRemark("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
		login.setDetailUrl("7776000");
		LoginStore.getInstance().init(app);
		LoginStore.getInstance().saveLogin(login);
		// what the application reads from the stored login when the process starts
		app.openId = login.getIconUrl();
	}

	static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void listsTheAnchorsAndAClickEntersTheRoom() throws Exception {
		signIn();
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		ListView list = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> slots(list).size() == 4);
		assertEquals(List.of("小甜甜", "美美", "糖糖", "若曦"), names(list));

		View second = slots(list).get(1);
		second.performClick();
		Intent room = shadowOf(hall).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals(((UserInfo) second.getTag()).getRoomid(), ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
		assertEquals("10002", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
	}

	@Test
	public void pullingUpToTheOtherZoneAndLettingGoSwitchesToIt() throws Exception {
		signIn();
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		ListView list = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> slots(list).size() == 4);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View pull = hall.findViewById(R.id.main_pull_refresh_view);
		touch(pull, MotionEvent.ACTION_DOWN, 300);
		touch(pull, MotionEvent.ACTION_MOVE, 270);
		touch(pull, MotionEvent.ACTION_MOVE, 150);
		assertEquals(hall.getString(R.string.next_zone_2_name), ((TextView) hall.findViewById(R.id.tips_text_textview)).getText().toString());
		touch(pull, MotionEvent.ACTION_UP, 150);
		waitFor(() -> CommonUtils.getSavedServerIndex(app) == 2);
		assertEquals(hall.getString(R.string.current_zone_2_name), ((TextView) hall.findViewById(R.id.tips_text_textview)).getText().toString());
	}

	@Test
	public void theSignInBannerOpensItsPageWithUidAndToken() throws Exception {
		int uid = backend.addUser("观众", 0);
		Register register = new Register();
		register.setUid(uid);
		register.setToken(backend.token(uid));
		app.setRegister(register);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		ListView list = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> slots(list).size() == 4);
		android.widget.Gallery banner = (android.widget.Gallery) hall.findViewById(R.id.banner);
		// the replacement lists a banner per live room, then the sign-in page
		banner.performItemClick(null, 3, 3);
		Intent page = shadowOf(hall).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
		String url = page.getStringExtra("url");
		assertTrue(url.endsWith("/wap/belnelio_event/signin_entry"));

		BannerActivity banners = Robolectric.buildActivity(BannerActivity.class, page).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) banners.findViewById(R.id.guide);
		assertEquals(url + "?uid=" + uid + "&token=" + backend.token(uid), shadowOf(web).getLastLoadedUrl());
		assertEquals("每日签到", ((TextView) banners.findViewById(R.id.page_name_title)).getText().toString());
	}

	@Test
	public void aFailedListShowsTheRetryViewAndRetryLoadsIt() throws Exception {
		String host = AppUrls.qzoneUrl;
		int dead;
		try (ServerSocket s = new ServerSocket(0)) {
			dead = s.getLocalPort();
		}
		HallActivity hall;
		try {
			AppUrls.qzoneUrl = "http://127.0.0.1:" + dead;
			hall = Robolectric.buildActivity(HallActivity.class).setup().get();
			View retry = hall.findViewById(R.id.hallNetErrorLayout);
			waitFor(() -> retry.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, hall.findViewById(R.id.main_pull_refresh_view).getVisibility());
		} finally {
			AppUrls.qzoneUrl = host;
		}
		hall.findViewById(R.id.hallNetErrorLayout).performClick();
		ListView list = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> slots(list).size() == 4);
		assertEquals(View.GONE, hall.findViewById(R.id.hallNetErrorLayout).getVisibility());
		assertEquals(View.VISIBLE, hall.findViewById(R.id.main_pull_refresh_view).getVisibility());
	}
}
