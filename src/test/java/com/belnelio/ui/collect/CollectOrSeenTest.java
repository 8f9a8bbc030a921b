package com.belnelio.ui.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.ui.usercenter.CollectOrSeenActivity;
import com.belnelio.util.CommonUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Favourites: a room favourited as the live room does it is listed, opens the room, and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectOrSeenTest {
	static Backend backend;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void aFavouritedRoomIsListedOpensTheRoomAndDeletingItRemovesIt() throws Exception {
		backend.reset();
		int uid = backend.addUser("观众", 0);
		BelneLioApplication app = BelneLioApplication.getInstance();
		app.setRegister(new Gson().fromJson(backend.register(uid), Register.class));
		HashMap<String, String> params = BaseActivity.buildBaseParams();
		params.put("roomid", "10002");
		params.put("flag", "1");
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(app, "/wap/belnelio_favorite/switch_fav"), new RequestParams(params),
				new JsonResponseHandler(HttpBaseResponse.class));
		waitFor(() -> backend.favourites(uid).equals(List.of(10002)));

		CollectOrSeenActivity activity = Robolectric.buildActivity(CollectOrSeenActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.collectlist);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
		assertEquals("美美", ((TextView) list.getChildAt(0).findViewById(R.id.anchorname)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent room = shadowOf(activity).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals("10002", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());

		activity.findViewById(R.id.right_imageView).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.collectSeenBottomLayout).getVisibility());
		list.performItemClick(list.getChildAt(0), 0, 0);
		activity.findViewById(R.id.btnCollectSeenDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		waitFor(() -> backend.favourites(uid).isEmpty() && activity.findViewById(R.id.nocollect).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.collectSeenBottomLayout).getVisibility());
	}
}
