package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.util.CommonUtils;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hall's first tab: the anchor list, a click into a room, the banner page, the retry view. */
@RunWith(RobolectricTestRunner.class)
public class HallGirlsTest extends TestSupport {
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

	/** The hall's list, once it shows the four anchors. */
	static ListView listed(HallActivity hall) throws InterruptedException {
		ListView list = (ListView) hall.findViewById(R.id.listhall);
		waitFor(() -> slots(list).size() == 4);
		return list;
	}

	static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void listsTheAnchorsAndAClickEntersTheRoom() throws Exception {
		storeLogin();
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		ListView list = listed(hall);
		assertEquals(List.of("小甜甜", "美美", "糖糖", "若曦"), names(list));
		// each photo, loaded through the app's image options, is the one the replacement serves
		for (View slot : slots(list)) {
			ImageView cover = (ImageView) slot.findViewById(slot.getId() == R.id.header_item_layout1 ? R.id.cover_imageview1 : R.id.cover_imageview2);
			int served = BitmapFactory.decodeStream(new URL(((UserInfo) slot.getTag()).getFace_url()).openStream()).getPixel(0, 0);
			waitFor(() -> cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(0, 0) == served);
		}

		View second = slots(list).get(1);
		second.performClick();
		Intent room = shadowOf(hall).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals(((UserInfo) second.getTag()).getRoomid(), ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
		assertEquals("10002", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
	}

	@Test
	public void pullingUpToTheOtherZoneAndLettingGoSwitchesToIt() throws Exception {
		storeLogin();
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		ListView list = listed(hall);
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View pull = hall.findViewById(R.id.main_pull_refresh_view);
		touch(pull, MotionEvent.ACTION_DOWN, 300);
		touch(pull, MotionEvent.ACTION_MOVE, 270);
		touch(pull, MotionEvent.ACTION_MOVE, 150);
		assertEquals(hall.getString(R.string.next_zone_2_name), ((TextView) hall.findViewById(R.id.tips_text_textview)).getText().toString());
		touch(pull, MotionEvent.ACTION_UP, 150);
		waitFor(() -> CommonUtils.getSavedServerIndex(app()) == 2);
		assertEquals(hall.getString(R.string.current_zone_2_name), ((TextView) hall.findViewById(R.id.tips_text_textview)).getText().toString());
		// the top label now names the zone switched to, and it is the one highlighted
		assertEquals(hall.getResources().getColor(R.color.current_zone_color), ((TextView) hall.findViewById(R.id.top_textView)).getCurrentTextColor());
	}

	@Test
	public void theSignInBannerOpensItsPageWithUidAndToken() throws Exception {
		int uid = backend.addUser("观众", 0);
		register(uid);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		listed(hall);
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
		int dead;
		try (ServerSocket s = new ServerSocket(0)) {
			dead = s.getLocalPort();
		}
		HallActivity hall;
		// the hall's hosts point at a port where nothing answers, then back at the replacement
		System.setProperty("belnelio.host", "127.0.0.1:" + dead);
		try {
			hall = Robolectric.buildActivity(HallActivity.class).setup().get();
			View retry = hall.findViewById(R.id.hallNetErrorLayout);
			waitFor(() -> retry.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, hall.findViewById(R.id.main_pull_refresh_view).getVisibility());
		} finally {
			System.setProperty("belnelio.host", backend.host());
		}
		hall.findViewById(R.id.hallNetErrorLayout).performClick();
		listed(hall);
		assertEquals(View.GONE, hall.findViewById(R.id.hallNetErrorLayout).getVisibility());
		assertEquals(View.VISIBLE, hall.findViewById(R.id.main_pull_refresh_view).getVisibility());
	}
}
