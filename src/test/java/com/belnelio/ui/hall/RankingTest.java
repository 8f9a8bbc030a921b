package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The ranking tab: its title picker switches to the week board, which lists the replacement's week stars. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	static Backend backend;
	final BelneLioApplication app = BelneLioApplication.getInstance();

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	/** Runs what the main looper has due while the network answers; the clock stays, so the hall's banner never starts turning. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Sends a gift as the live room does, signed in as the sender. */
	void sendGift(int uid, int roomid, int giftid, int num) throws InterruptedException {
		app.setRegister(new Gson().fromJson(backend.register(uid), Register.class));
		long before = backend.received(roomid);
		HashMap<String, String> params = BaseActivity.buildBaseParams();
		params.put("roomid", String.valueOf(roomid));
		params.put("giftid", String.valueOf(giftid));
		params.put("num", String.valueOf(num));
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(app, AppUrls.sendGiftPath), new RequestParams(params),
				new JsonResponseHandler(HttpBaseResponse.class));
		waitFor(() -> backend.received(roomid) > before);
	}

	@Test
	public void thePickerSwitchesToTheWeekBoardWhichListsTheWeekStarsInOrder() throws Exception {
		backend.reset();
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
		waitFor(() -> board.getChildCount() == 2);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < board.getChildCount(); i++) {
			View row = board.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.nickname)).getText() + " " + ((TextView) row.findViewById(R.id.spendnumber)).getText());
		}
		assertEquals(List.of("美美 7个", "小甜甜 5个"), rows);
	}
}
