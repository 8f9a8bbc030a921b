package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.tcp.message.PlatPacketBuilder;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PosterPlayInfo;
import com.belnelio.ui.cost.EmeccSelectActivity;
import com.belnelio.ui.cost.PayActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.hall.HallActivity;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live room: entering, watching and leaving, the room cleared, chat, the audience list, favourite, an admin's mute and kick, switching anchor, a recharge for one of a room's anchors. */
@RunWith(RobolectricTestRunner.class)
public class LivingTest extends TestSupport {
	final BelneLioApplication app = app();
	int uid = signIn(1000);

	/** Room 10001, once its chat has listed the audience and shown the user's own entry line. */
	Living enter() throws InterruptedException {
		Living living = enterRoom();
		waitFor(() -> living.userAdapter != null && living.lineAdapter.getCount() > 0);
		return living;
	}

	/** The next command the room sent to the player service with this value. */
	Intent nextService(String value) {
		Intent intent;
		do intent = shadowOf(app).getNextStartedService();
		while (!value.equals(intent.getStringExtra("value_extra")));
		return intent;
	}

	/** The text of each row the list shows. */
	static List<String> rows(ListView list, int textId) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			rows.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
		return rows;
	}

	/** Another viewer of a room, on a plain socket in the chat framing. */
	final class Viewer implements Closeable {
		final Socket socket;
		final DataInputStream in;

		Viewer(int uid, int roomid) throws Exception {
			JSONObject room = form("/wap/belnelio_room/room", "uid=" + uid + "&token=" + backend.token(uid) + "&roomid=" + roomid).getJSONObject("data");
			socket = new Socket("127.0.0.1", room.getInt("chat_port"));
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			out.write(("tgw_l7_forward\r\nHost: 127.0.0.1:" + room.getInt("chat_port") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(PlatPacketBuilder.buildPlatPacket(room.getString("chat_token")));
			in = new DataInputStream(socket.getInputStream());
		}

		/** The next frame the server sends with this cmd. */
		JSONObject next(String cmd) throws Exception {
			while (true) {
				byte[] head = new byte[6];
				in.readFully(head);
				byte[] body = new byte[(head[2] & 0xff) | (head[3] & 0xff) << 8];
				in.readFully(body);
				JSONObject msg = new JSONObject(new String(body, 3, body.length - 3, StandardCharsets.UTF_8));
				if (cmd.equals(msg.getString("cmd"))) return msg;
			}
		}

		@Override
		public void close() throws IOException {
			socket.close();
		}
	}

	@Test
	public void enteringShowsTheAnchorJoinsTheChatPlaysTheStreamAndBackTwiceLeaves() throws Exception {
		Living living = enter();
		assertEquals("小甜甜", ((TextView) living.findViewById(R.id.emcee_name)).getText().toString());
		// the chat's login answer marks the chat connected
		waitFor(() -> living.connState == ConnectionState.CONNECTED);

		// the room asks the player service to play the room's stream; the service plays it and reports back
		Intent start = nextService("start_extra");
		assertEquals("rtmp://127.0.0.1/live/10001_" + uid, ((PosterPlayInfo) start.getSerializableExtra("poster_extra")).rtmpUrl);
		ServiceController<BelneLioService> player = Robolectric.buildService(BelneLioService.class, start).create().startCommand(0, 1);
		waitFor(() -> living.findViewById(R.id.play_stop).getVisibility() == View.GONE);
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(notifications).getNotification(1));

		// back twice leaves: the chat closes, the player stops, the hall opens
		living.onBackPressed();
		living.onBackPressed();
		assertTrue(living.isFinishing());
		assertEquals(HallActivity.class.getName(), shadowOf(living).getNextStartedActivity().getComponent().getClassName());
		player.withIntent(nextService("exit_extra")).startCommand(0, 2);
		assertNull(shadowOf(notifications).getNotification(1));
		waitFor(() -> !backend.audience(10001).contains(uid));
	}

	@Test
	public void aChatLineSentShowsInTheListAndReachesAnotherViewer() throws Exception {
		Living living = enter();
		int other = backend.addUser("小明", 0);
		try (Viewer viewer = new Viewer(other, 10001)) {
			viewer.next("S_LOGIN");
			living.findViewById(R.id.msg_body).performClick();
			((EditText) living.findViewById(R.id.msg_body)).setText("大家好");
			living.findViewById(R.id.btn_send_msg).performClick();
			JSONObject line = viewer.next("CHAT_MSG");
			assertEquals("大家好", line.getString("msg"));
			assertEquals(String.valueOf(uid), line.getString("fuid"));
			waitFor(() -> rows(living.publicChatList, R.id.content).stream().anyMatch(r -> r.contains("大家好")));
			assertEquals("", ((EditText) living.findViewById(R.id.msg_body)).getText().toString());
		}
	}

	@Test
	public void anEmptyChatLineIsNotSent() throws Exception {
		Living living = enter();
		int lines = living.lineAdapter.getCount();
		living.findViewById(R.id.msg_body).performClick();
		living.findViewById(R.id.btn_send_msg).performClick();
		assertEquals(living.getString(R.string.null_message_tips), ShadowToast.getTextOfLatestToast());
		assertTrue(living.findViewById(R.id.btn_send_msg).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(lines, living.lineAdapter.getCount());
	}

	@Test
	public void aViewerWhoJoinsIsListedAndLeavesTheListOnSOut() throws Exception {
		Living living = enter();
		living.findViewById(R.id.user_list_layout).performClick();
		ListView audience = living.audienceList;
		assertFalse(rows(audience, R.id.user_name_textView).contains("小明"));
		Viewer viewer = new Viewer(backend.addUser("小明", 0), 10001);
		waitFor(() -> rows(audience, R.id.user_name_textView).contains("小明"));
		viewer.close();
		waitFor(() -> !rows(audience, R.id.user_name_textView).contains("小明"));
		assertTrue(rows(audience, R.id.user_name_textView).contains("观众"));
	}

	@Test
	public void robotViewersCountInTheAudienceTabAndAPassedApplicationReloadsTheRoom() throws Exception {
		Living living = enter();
		backend.setRobots(10001, 25);
		waitFor(() -> living.userCount == 25);
		// the tab counts them from the next keep-alive's online count on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		TextView tab = living.findViewById(R.id.user_list_textview);
		waitFor(() -> tab.getText().toString().equals(living.getString(R.string.userlist) + "(26)"));
		shadowOf(app).clearStartedServices();
		backend.applyAlert(10001, "pass");
		// the room is opened again: the player is stopped and started on the room's stream
		waitFor(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(i -> "start_extra".equals(i.getStringExtra("value_extra"))));
		assertEquals("exit_extra", shadowOf(app).getAllStartedServices().get(0).getStringExtra("value_extra"));
	}

	@Test
	public void theFavouriteTogglesOnAndOff() throws Exception {
		Living living = enter();
		View favourite = living.findViewById(R.id.favoritelayout);
		favourite.performClick();
		waitFor(() -> backend.favourites(uid).equals(List.of(10001)) && "1".equals(living.defaultValue));
		favourite.performClick();
		waitFor(() -> backend.favourites(uid).isEmpty() && "0".equals(living.defaultValue));
	}

	@Test
	public void theAnchorMutesAndKicksAViewerFromTheAudienceList() throws Exception {
		uid = 10001;
		register(uid);
		Living living = enter();
		int other = backend.addUser("小明", 0);
		try (Viewer viewer = new Viewer(other, 10001)) {
			living.findViewById(R.id.user_list_layout).performClick();
			ListView audience = living.audienceList;
			waitFor(() -> rows(audience, R.id.user_name_textView).contains("小明"));
			int at = rows(audience, R.id.user_name_textView).indexOf("小明");
			audience.performItemClick(null, at, at);
			ListView menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_main)).getChildAt(0);
			assertEquals(List.of("送礼物", "对TA说", "悄悄对TA说", "禁言", "踢出房间"), rows(menu, R.id.title_textView));
			menu.performItemClick(null, 3, 3);
			assertEquals(String.valueOf(other), viewer.next("CLOSE_USER_CHAT").getString("tuid"));
			audience.performItemClick(null, at, at);
			menu = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_main)).getChildAt(0);
			menu.performItemClick(null, 4, 4);
			assertEquals(String.valueOf(other), viewer.next("KICK_USER_OUT").getString("tuid"));
			waitFor(() -> !rows(audience, R.id.user_name_textView).contains("小明"));
		}
	}

	@Test
	public void aClearedRoomShowsTheExitNoticeAndLeavingReportsTheStay() throws Exception {
		long entered = System.currentTimeMillis();
		Living living = enter();
		backend.clearRoom(10001);
		waitFor(() -> living.tipDialog != null && living.tipDialog.isShowing());
		TextView notice = (TextView) ((ViewGroup) living.tipDialog.findViewById(R.id.dialog_content_main)).getChildAt(0);
		assertEquals(living.getString(R.string.new_room_msg), notice.getText().toString());
		nextService("exit_extra");
		living.tipDialog.findViewById(R.id.dialog_positive_button).performClick();
		assertTrue(living.isFinishing());
		leaveRoom();
		// the stay, in whole seconds and one more
		long stay = (System.currentTimeMillis() - entered) / 1000 + 1;
		waitFor(() -> backend.watched(uid) > 0);
		assertTrue(backend.watched(uid) <= stay);
	}

	@Test
	public void anOfflineAnchorsRoomOffersLiveAnchorsAndAPickSwitchesTheRoom() throws Exception {
		UserInfo info = new UserInfo();
		info.setRoomid("10004");
		info.setRnumid("10004");
		info.setNick_name("若曦");
		info.setRoom_type("video");
		room = Robolectric.buildActivity(Living.class, new Intent(app, Living.class).putExtra("userinfo_extra", info)).setup();
		Living living = room.get();
		waitFor(() -> living.findViewById(R.id.cover_layout).getVisibility() == View.VISIBLE);
		// 30 s later the room offers the live anchors
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		waitFor(() -> living.findViewById(R.id.recommendid).getVisibility() == View.VISIBLE && living.recommendGrid.getAdapter() != null);
		assertEquals(3, living.recommendGrid.getAdapter().getCount());
		living.recommendGrid.performItemClick(null, 1, 1);
		waitFor(() -> backend.audience(10002).contains(uid) && !backend.audience(10004).contains(uid));
		assertEquals("美美", ((TextView) living.findViewById(R.id.emcee_name)).getText().toString());
	}

	@Test
	public void aRechargeFromASharedRoomGoesToTheAnchorChosen() throws Exception {
		Living living = enterRoom(10002);
		waitFor(() -> living.allUsers.stream().anyMatch(u -> u.getUid() == 10004));
		living.findViewById(R.id.more_tab_layout).performClick();
		living.findViewById(R.id.more_recharge).performClick();
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(living).getNextStartedActivity()).setup().get();
		waitFor(() -> recharge.findViewById(R.id.mutiEmeccLayout) != null);
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.mutiEmeccLayout).getVisibility());
		assertEquals("美美", ((TextView) recharge.findViewById(R.id.curSelectEmeccName)).getText().toString());

		// the anchor row opens the pick of the room's anchors; the second is chosen
		recharge.findViewById(R.id.rechargeChooseMore).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
		EmeccSelectActivity select = Robolectric.buildActivity(EmeccSelectActivity.class, pick.intent).setup().get();
		ListView anchors = (ListView) select.findViewById(R.id.emeccList);
		assertEquals(List.of("美美", "若曦"), rows(anchors, R.id.emeccName));
		anchors.getAdapter().getView(1, null, anchors).performClick();
		assertTrue(select.isFinishing());
		shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals("若曦", ((TextView) recharge.findViewById(R.id.curSelectEmeccName)).getText().toString());

		// an own amount, paid with QQ (the stand-in answers unpaid): the order is for the chosen anchor's room
		recharge.findViewById(R.id.selfDefineLayout).performClick();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
		((EditText) pay.findViewById(R.id.editInputMoney)).setText("10");
		pay.findViewById(R.id.payNowBtn).performClick();
		waitFor(() -> backend.orderRooms(uid).equals(List.of("10004")));
		assertEquals(1000, backend.coins(uid));

		// the 10-yuan button: that order is for the chosen anchor's room too
		recharge.findViewById(R.id.rechargeBtn1).performClick();
		PayActivity preset = Robolectric.buildActivity(PayActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
		preset.findViewById(R.id.payNowBtn).performClick();
		waitFor(() -> backend.orderRooms(uid).equals(List.of("10004", "10004")));
	}
}
