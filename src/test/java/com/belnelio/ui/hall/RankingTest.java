package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.util.AppUrls;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ranking tab: its title picker switches to the week board, which lists the replacement's week stars. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends TestSupport {
	/** Sends a gift as the live room does, signed in as the sender. */
	void sendGift(int uid, int roomid, int giftid, int num) throws InterruptedException {
		register(uid);
		assertEquals(1, api(HttpBaseResponse.class, AppUrls.sendGiftPath, "roomid", "" + roomid, "giftid", "" + giftid, "num", "" + num).getResult());
	}

	@Test
	public void thePickerSwitchesToTheWeekBoardWhichListsTheWeekStarsInOrder() throws Exception {
		int a = backend.addUser("阿强", 100000), b = backend.addUser("阿珍", 100000);
		sendGift(a, 10001, 1, 5);
		sendGift(b, 10002, 1, 3);
		sendGift(b, 10002, 2, 7);

		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		((GridView) hall.findViewById(R.id.gridbuttom)).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		RankingFragment ranking = (RankingFragment) hall.getSupportFragmentManager().findFragmentByTag("2");
		assertEquals("明星榜", ranking.titleText.getText().toString());

		ranking.getView().findViewById(R.id.lin).performClick();
		ListView picker = ranking.groupListView;
		assertTrue(ranking.popupWindow.isShowing());
		picker.performItemClick(picker.getAdapter().getView(1, null, picker), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ranking.popupWindow.isShowing());
		assertEquals("周星榜", ranking.titleText.getText().toString());

		// per gift the anchor who got the most of it this week, the largest count first
		ListView board = (ListView) ranking.weekFragment.getView().findViewById(R.id.ranklist);
		waitStill(() -> board.getChildCount() == 2);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < board.getChildCount(); i++) {
			View row = board.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.nickname)).getText() + " " + ((TextView) row.findViewById(R.id.spendnumber)).getText());
		}
		assertEquals(List.of("美美 7个", "小甜甜 5个"), rows);
	}

	@Test
	public void theRichBoardShowsItsRanksWhenADayWithoutSpendingGetsOne() throws Exception {
		int a = backend.addUser("阿强", 100000);
		register(a);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		((GridView) hall.findViewById(R.id.gridbuttom)).performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		RankingFragment ranking = (RankingFragment) hall.getSupportFragmentManager().findFragmentByTag("2");
		ranking.getView().findViewById(R.id.lin).performClick();
		ListView picker = ranking.groupListView;
		picker.performItemClick(picker.getAdapter().getView(2, null, picker), 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		ConsumeFragment rich = ranking.consumeFragment;
		waitStill(() -> rich.listNull.getVisibility() == View.VISIBLE);

		// the day's first spending, then the day board again
		sendGift(a, 10001, 1, 5);
		rich.getView().findViewById(R.id.consumerday).performClick();
		waitStill(() -> rich.rankList.getChildCount() == 1);
		assertEquals(View.VISIBLE, rich.startMenu.getVisibility());
		assertEquals(View.GONE, rich.listNull.getVisibility());
	}
}
