package com.belnelio.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.live.Living;
import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The push channel: a followed anchor going live, and an answer to the user's feedback, each give a notice that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends TestSupport {
	final BelneLioApplication app = app();
	ServiceController<PushService> push;
	int uid;

	/** Signs in with QQ from the hall, then runs the push service the hall starts, until it is logged in to the push channel. */
	@Before
	public void signInAndConnect() throws Exception {
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		hall.findViewById(R.id.loginmenu).performClick();
		waitStill(() -> app.getRegister() != null && hall.findViewById(R.id.gridbuttom).getVisibility() == View.VISIBLE);
		uid = app.getRegister().getUid();
		Intent start;
		do start = shadowOf(app).getNextStartedService();
		while (!PushService.class.getName().equals(start.getComponent().getClassName()));
		assertEquals("START", start.getAction());
		push = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		waitStill(() -> backend.pushConnected(uid) && push.get().state == ConnectionState.CONNECTED);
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
		api(HttpBaseResponse.class, "/wap/belnelio_favorite/switch_fav", "roomid", "10004", "flag", "1");
		assertEquals(List.of(10004), backend.favourites(uid));

		backend.setLive(10004, true);
		waitStill(() -> notices().size() == 1);
		Intent open = shadowOf(notices().get(0).contentIntent).getSavedIntent();
		assertEquals(Living.class.getName(), open.getComponent().getClassName());
		UserInfo room = (UserInfo) open.getSerializableExtra("userinfo_extra");
		assertEquals("10004", room.getRoomid());
		assertEquals("若曦", room.getNick_name());
	}

	@Test
	public void afterAStopANetworkChangeDoesNotConnectAgain() throws Exception {
		push.withIntent(new Intent(app, PushService.class).setAction("STOP")).startCommand(0, 2);
		waitStill(() -> !backend.pushConnected(uid));
		Thread.sleep(500);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ConnectionState.CLOSE, push.get().state);
	}

	@Test
	public void anAnswerToTheFeedbackGivesANoticeThatOpensTheFeedbackAndIsMarkedRead() throws Exception {
		backend.answerFeedback(uid, "您反馈的问题已经解决");
		waitStill(() -> notices().size() == 1);
		Intent open = shadowOf(notices().get(0).contentIntent).getSavedIntent();
		assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
		waitStill(() -> "".equals(new Gson().fromJson(backend.register(uid), Register.class).getPush_suggest()));
	}
}
