package com.belnelio.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.util.CommonUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import backend.Backend;

/** The push channel: a followed anchor going live, and an answer to the user's feedback, each give a notice that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	static Backend backend;
	final BelneLioApplication app = BelneLioApplication.getInstance();
	ServiceController<PushService> push;
	int uid;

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

	/** Signs in with QQ from the hall, then runs the push service the hall starts, until it is logged in to the push channel. */
	@Before
	public void signInAndConnect() throws Exception {
		backend.reset();
		Tencent.createInstance("QQ_APP_ID", app).logout(app);
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		hall.findViewById(R.id.loginmenu).performClick();
		waitFor(() -> app.getRegister() != null && hall.findViewById(R.id.gridbuttom).getVisibility() == View.VISIBLE);
		uid = app.getRegister().getUid();
		Intent start;
		do start = shadowOf(app).getNextStartedService();
		while (!PushService.class.getName().equals(start.getComponent().getClassName()));
		assertEquals("START", start.getAction());
		push = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		waitFor(() -> backend.pushConnected(uid) && push.get().state == ConnectionState.CONNECTED);
	}

	@After
	public void stopPush() {
		if (push != null) push.destroy();
	}

	List<Notification> notices() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void aFollowedAnchorGoingLiveGivesANoticeThatOpensTheRoom() throws Exception {
		HashMap<String, String> params = BaseActivity.buildBaseParams();
		params.put("roomid", "10004");
		params.put("flag", "1");
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(app, "/wap/belnelio_favorite/switch_fav"), new RequestParams(params),
				new JsonResponseHandler(HttpBaseResponse.class));
		waitFor(() -> backend.favourites(uid).equals(List.of(10004)));

		backend.setLive(10004, true);
		waitFor(() -> notices().size() == 1);
		Intent open = shadowOf(notices().get(0).contentIntent).getSavedIntent();
		assertEquals(Living.class.getName(), open.getComponent().getClassName());
		UserInfo room = (UserInfo) open.getSerializableExtra("userinfo_extra");
		assertEquals("10004", room.getRoomid());
		assertEquals("若曦", room.getNick_name());
	}

	@Test
	public void anAnswerToTheFeedbackGivesANoticeThatOpensTheFeedbackAndIsMarkedRead() throws Exception {
		backend.answerFeedback(uid, "您反馈的问题已经解决");
		waitFor(() -> notices().size() == 1);
		Intent open = shadowOf(notices().get(0).contentIntent).getSavedIntent();
		assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
		waitFor(() -> "".equals(new Gson().fromJson(backend.register(uid), Register.class).getPush_suggest()));
	}
}
