package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.ui.challenge.ProcessMenActivity;
import com.belnelio.ui.challenge.StrengthenMenActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card and farm game of the room: fields, falling suns, strengthening heroes. */
@RunWith(RobolectricTestRunner.class)
public class CardGameTest extends TestSupport {
	final int uid = signIn(1000);

	/** Enters the room and opens the card panel from the "more" page; it shows the fields. */
	Living cardPanel() throws InterruptedException {
		Living living = enterRoom();
		waitFor(() -> living.cardHeroAdapter != null && living.coinBalance > 0);
		living.contentPager.setCurrentItem(3);
		living.findViewById(R.id.more_card).performClick();
		return living;
	}

	static void tapField(Living living, int index) {
		GridView fields = living.cardInfoGrid;
		fields.performItemClick(fields.getAdapter().getView(index, null, fields), index, index);
	}

	@Test
	public void aCardPlantedAndPickedWhenRipeGoesIntoTheBag() throws Exception {
		Living living = cardPanel();
		tapField(living, 0);
		waitFor(() -> living.farmStatusList.get(0).getStatus() == 0 && backend.sun(uid) == 150);
		tapField(living, 0);
		assertEquals(living.getString(R.string.card_unready), ShadowToast.getTextOfLatestToast());
		assertFalse(backend.bag(uid).containsKey("100"));

		backend.ripen(uid);
		leaveRoom();
		// back once the replacement has seen the visit end
		waitFor(() -> !backend.audience(10001).contains(uid));
		Living again = cardPanel();
		waitFor(() -> again.farmStatusList.get(0).getStatus() == 1);
		tapField(again, 0);
		waitFor(() -> again.bagGifts.stream().anyMatch(g -> g.getGiftid().equals("100")));
		assertEquals(Integer.valueOf(1), backend.bag(uid).get("100"));
		assertEquals(-1, again.farmStatusList.get(0).getStatus());
	}

	@Test
	public void aFallingSunPickedAddsToTheSunCount() throws Exception {
		Living living = cardPanel();
		int before = backend.sun(uid);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(living.sunRefreshDelay));
		waitFor(() -> living.sunContainer.getChildCount() == 1);
		View sun = living.sunContainer.getChildAt(0);
		int toasts = ShadowToast.shownToastCount();
		sun.performClick();
		assertEquals(0, living.sunContainer.getChildCount());
		// the new count comes over the chat before the pick's answer, whose toast follows
		waitFor(() -> backend.sun(uid) > before && living.sunNum == backend.sun(uid) && ShadowToast.shownToastCount() > toasts);
		assertEquals(living.getString(R.string.room_pick_sucess) + (living.sunNum - before) + living.getString(R.string.room_sun),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSunLeftAfterPlantingShowsAndStrengtheningAHeroUsesUpTheChosenFeedHeroes() throws Exception {
		int main = backend.addHero(uid, 2);
		backend.addHero(uid, 1);
		backend.addHero(uid, 1);
		int feed1 = backend.addHero(uid, 1), feed2 = backend.addHero(uid, 2);
		Living living = cardPanel();
		// the replacement tells the room the sun left after planting: the farm header and the strengthen screen show it
		tapField(living, 0);
		waitFor(() -> living.cardInfoText.getText().toString().startsWith(living.getString(R.string.now_have) + 150));
		living.findViewById(R.id.card_fight_img).performClick();
		living.findViewById(R.id.card_fight_strong_img).performClick();
		Intent start = shadowOf(living).getNextStartedActivity();
		assertEquals(StrengthenMenActivity.class.getName(), start.getComponent().getClassName());
		StrengthenMenActivity strengthen = Robolectric.buildActivity(StrengthenMenActivity.class, start).setup().get();
		TextView level = strengthen.findViewById(R.id.menproperty);
		waitFor(() -> level.getText().toString().startsWith("1"));

		strengthen.findViewById(R.id.addfeedmen).performClick();
		Intent pick = shadowOf(strengthen).getNextStartedActivity();
		ProcessMenActivity feeds = Robolectric.buildActivity(ProcessMenActivity.class, pick).setup().get();
		ListView list = feeds.findViewById(R.id.processlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		feeds.findViewById(R.id.confirm).performClick();
		assertTrue(feeds.isFinishing());
		shadowOf(strengthen).receiveResult(pick, shadowOf(feeds).getResultCode(),
				shadowOf(feeds).getResultIntent());
		View button = strengthen.findViewById(R.id.strengthen);
		waitFor(() -> strengthen.findViewById(R.id.strengthenscroll).getVisibility() == View.VISIBLE);
		assertTrue(((TextView) strengthen.findViewById(R.id.needsun)).getText().toString().endsWith("当前阳光值：150"));
		button.performClick();
		waitFor(() -> button.isEnabled() && living.sunNum == backend.sun(uid) && living.sunNum < 150);
		List<Integer> heroes = backend.heroes(uid);
		assertTrue(heroes.contains(main));
		assertFalse(heroes.contains(feed1) || heroes.contains(feed2));
		assertEquals("2", level.getText().toString().substring(0, 1));
	}

	@Test
	public void aFieldIsNotOpenedWithoutTheCoinsForIt() throws Exception {
		Living living = cardPanel();
		assertEquals(-2, living.farmStatusList.get(2).getStatus());
		tapField(living, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title);
		assertEquals(living.getString(R.string.recharge_remaid), title.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-2, living.farmStatusList.get(2).getStatus());
		assertEquals(1000, backend.coins(uid));
	}
}
