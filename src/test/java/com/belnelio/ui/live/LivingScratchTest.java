package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LivingScratchTest extends LivingTest {
	static String post(String path, String body) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://" + backend.host() + path).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
	void idle(int ms) throws Exception { for (int i = 0; i < ms / 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); } }

	@Test
	public void fans() throws Exception {
		Living living = enter();
		int other = backend.addUser("土豪", 100000);
		System.out.println("SCRATCH gift: " + post("/wap/belnelio_gift/sendgift", "uid=" + other + "&token=" + backend.token(other) + "&roomid=10001&giftid=4&num=10&to="));
		idle(1500);
		System.out.println("SCRATCH todayFans=" + living.todayFans.size() + " count=" + living.todayFansCount);
		living.findViewById(R.id.user_list_layout).performClick();
		living.fansRankText.performClick();
		idle(1000);
		System.out.println("SCRATCH fansList vis=" + living.fansList.getVisibility() + " adapter=" + (living.fansList.getAdapter() == null ? -1 : living.fansList.getAdapter().getCount()));
		living.fansPanel.findViewById(R.id.fansrightlinearlayout).performClick();
		idle(1500);
		System.out.println("SCRATCH rank type=" + living.rankType + " adapter=" + (living.fansList.getAdapter() == null ? -1 : living.fansList.getAdapter().getCount()) + " middle=" + living.fansMiddleText.getText());
	}

	@Test
	public void offlineSwitch() throws Exception {
		com.belnelio.bean.http.UserInfo info = new com.belnelio.bean.http.UserInfo();
		info.setRoomid("10004"); info.setRnumid("10004"); info.setNick_name("若曦"); info.setRoom_type("video");
		room = org.robolectric.Robolectric.buildActivity(Living.class, new android.content.Intent(app, Living.class).putExtra("userinfo_extra", info)).setup();
		Living living = room.get();
		idle(2000);
		System.out.println("SCRATCH cover=" + living.findViewById(R.id.cover_layout).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		idle(2000);
		System.out.println("SCRATCH recommend vis=" + living.controlLayout.getVisibility() + " grid=" + (living.recommendGrid.getAdapter() == null ? -1 : living.recommendGrid.getAdapter().getCount()));
		if (living.recommendGrid.getAdapter() != null) {
			living.recommendGrid.performItemClick(null, 1, 1);
			idle(2000);
			System.out.println("SCRATCH switched name=" + ((android.widget.TextView) living.findViewById(R.id.emcee_name)).getText() + " aud10002=" + backend.audience(10002) + " aud10004=" + backend.audience(10004) + " poster=" + living.poster.getRoomid());
		}
	}

	@Test
	public void kickAndMuteAsAnchor() throws Exception {
		app.setRegister(new Gson().fromJson(backend.register(10001), Register.class));
		uid = 10001;
		Living living = enter();
		int other = backend.addUser("小明", 0);
		Viewer viewer = new Viewer(other, 10001);
		idle(1000);
		living.findViewById(R.id.user_list_layout).performClick();
		ListView aud = living.audienceList;
		idle(500);
		int pos = -1;
		for (int i = 0; i < aud.getAdapter().getCount(); i++) if (((com.belnelio.bean.http.UserInfoBean) aud.getAdapter().getItem(i)).getUid() == other) pos = i;
		System.out.println("SCRATCH pos=" + pos);
		aud.performItemClick(null, pos, pos);
		System.out.println("SCRATCH dialog=" + ShadowDialog.getLatestDialog());
		// mute
		living.actionDialog.getClass();
		new ChatMenuItemClickListener(living, "小明", String.valueOf(other)).onItemClick(null, null, 3, 3);
		System.out.println("SCRATCH mute frame=" + viewer.next("CLOSE_USER_CHAT"));
		idle(1000);
		System.out.println("SCRATCH toast=" + ShadowToast.getTextOfLatestToast());
		new ChatMenuItemClickListener(living, "小明", String.valueOf(other)).onItemClick(null, null, 4, 4);
		System.out.println("SCRATCH kick frame=" + viewer.next("KICK_USER_OUT"));
		idle(1500);
		System.out.println("SCRATCH aud=" + backend.audience(10001) + " toast=" + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void kickedOut() throws Exception {
		Living living = enter();
		System.out.println("SCRATCH kick: " + post("/wap/belnelio_msg/kick_user", "uid=10001&token=" + backend.token(10001) + "&roomid=10001&receive_uid=" + uid));
		idle(1500);
		System.out.println("SCRATCH finishing=" + living.isFinishing() + " kicked=" + app.kickedOut + " msg=" + app.kickedMessage);
	}

	@Test
	public void privateChat() throws Exception {
		System.out.println("SCRATCH vip: " + post("/wap/belnelio_pay/buy_vip", "uid=" + uid + "&token=" + backend.token(uid) + "&roomid=10001&pay_type=1_0&num=1"));
		app.setRegister(new Gson().fromJson(backend.register(uid), Register.class));
		Living living = enter();
		int other = backend.addUser("小明", 0);
		Viewer viewer = new Viewer(other, 10001);
		idle(1000);
		living.showActionMenu("小明", String.valueOf(other), false);
		new ChatMenuItemClickListener(living, "小明", String.valueOf(other)).onItemClick(null, null, 2, 2);
		System.out.println("SCRATCH chatType=" + living.chatType + " to=" + living.currentRoomName);
		((android.widget.EditText) living.findViewById(R.id.msg_body)).setText("悄悄话内容");
		living.findViewById(R.id.btn_send_msg).performClick();
		System.out.println("SCRATCH frame=" + viewer.next("CHAT_MSG"));
		idle(1500);
		System.out.println("SCRATCH private rows=" + rows(living.privateChatList, R.id.content) + " public rows=" + rows(living.publicChatList, R.id.content) + " toast=" + ShadowToast.getTextOfLatestToast());
	}
}
