package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.belnelio.R;

import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardScratchTest {
	final LivingTest room = new LivingTest();

	@BeforeClass
	public static void start() { LivingTest.startBackend(); }
	@Before
	public void in() { room.signIn(); }
	@After
	public void out() { room.closeRoom(); }

	void idle(int ms) throws Exception { for (int i = 0; i < ms / 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); } }

	@Test
	public void explore() throws Exception {
		Living living = room.enter();
		idle(1500);
		System.out.println("SCR sun=" + living.sunNum + " card=" + living.cardNum + " farm=" + living.farmStatusList.size() + " toast=" + ShadowToast.getTextOfLatestToast());
		GridView grid = living.cardInfoGrid;
		System.out.println("SCR grid adapter=" + grid.getAdapter() + " count=" + (grid.getAdapter() == null ? -1 : grid.getAdapter().getCount()));
		View v = grid.getAdapter().getView(0, null, grid);
		grid.performItemClick(v, 0, 0);
		idle(1500);
		System.out.println("SCR after plant status0=" + living.farmStatusList.get(0).getStatus() + " sun=" + LivingTest.backend.sun(room.uid) + " toast=" + ShadowToast.getTextOfLatestToast());
		living.sunHandler.sendEmptyMessage(0);
		idle(1500);
		System.out.println("SCR suns=" + living.sunContainer.getChildCount());
		if (living.sunContainer.getChildCount() > 0) living.sunContainer.getChildAt(0).performClick();
		idle(1500);
		System.out.println("SCR sun after pick=" + LivingTest.backend.sun(room.uid) + " toast=" + ShadowToast.getTextOfLatestToast());
	}

	<T extends Activity> T open(Living living, View button) throws Exception {
		button.performClick();
		Intent it = shadowOf(living).getNextStartedActivity();
		System.out.println("SCR started " + (it == null ? null : it.getComponent().getClassName() + " " + it.getExtras()));
		@SuppressWarnings("unchecked") Class<T> c = (Class<T>) Class.forName(it.getComponent().getClassName());
		T a = Robolectric.buildActivity(c, it).setup().get();
		idle(1500);
		System.out.println("SCR toast=" + ShadowToast.getTextOfLatestToast());
		return a;
	}

	@Test
	public void screens() throws Exception {
		for (int star : new int[] {1, 1, 2, 3, 1, 2}) LivingTest.backend.addHero(room.uid, star);
		Living living = room.enter();
		idle(1000);
		living.contentPager.setCurrentItem(3);
		idle(300);
		living.findViewById(R.id.more_card).performClick();
		living.findViewById(R.id.card_userinfo_img).performClick();
		idle(1500);
		System.out.println("SCR userinfo sun=" + living.cardSunNumText.getText() + " grade=" + living.cardGradeText.getText() + " team=" + (living.fightCardGrid.getAdapter() == null ? -1 : living.fightCardGrid.getAdapter().getCount()));
		living.findViewById(R.id.card_fight_img).performClick();
		try { open(living, living.findViewById(R.id.card_fight_fight_img)); } catch (Throwable e) { e.printStackTrace(System.out); }
		try { open(living, living.findViewById(R.id.card_fight_enlist_img)); } catch (Throwable e) { e.printStackTrace(System.out); }
		try { open(living, living.findViewById(R.id.card_fight_strong_img)); } catch (Throwable e) { e.printStackTrace(System.out); }
	}
}
