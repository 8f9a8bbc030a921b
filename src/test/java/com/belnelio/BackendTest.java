package com.belnelio;

import static org.junit.Assert.*;

import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.RoomResponse;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.tcp.receive.ChatMsgResponse;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend replacement through the app's own requests, beans and chat client: accounts, the anchor list, room chat, gifts. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends TestSupport {
	static List<String> names(List<UserInfo> anchors) {
		return anchors.stream().map(UserInfo::getNick_name).collect(Collectors.toList());
	}

	@Test
	public void theRegPathKnowsAnAccountOnlyOnceRegisteredThenTheAnchorListAnswers() throws Exception {
		Map<String, String> device = Map.of("openid", OPENID, "access_token", TOKEN, "server", "1");
		String reg = CommonUtils.buildServerUrl(app(), AppUrls.regPath);
		assertEquals(-99, ((RegResponse) post(reg, device, RegResponse.class)).getResult());
		Register signedUp = ((RegResponse) post(AppUrls.host(AppUrls.registerUrl), device, RegResponse.class)).getData();
		Register user = ((RegResponse) post(reg, device, RegResponse.class)).getData();
		assertEquals(signedUp.getUid(), user.getUid());
		assertEquals(backend.token(user.getUid()), user.getToken());

		app().setRegister(user);
		EmceeListResponse list = api(EmceeListResponse.class, "/wap/belnelio_anchor/emceelist_full");
		// the live anchors come first, the offline one last
		assertEquals(List.of("小甜甜", "美美"), names(list.getHot_master_list()));
		assertEquals(List.of("糖糖", "若曦"), names(list.getData()));
	}

	/** A chat client for this user in room 10001, made as the room makes it, once the server has let it in. */
	TcpClient join(int uid) throws InterruptedException {
		register(uid);
		Poster poster = api(RoomResponse.class, AppUrls.roomPath, "roomid", "10001").getData();
		TcpClient client = new TcpClient(poster.getChat_url(), poster.getChat_port(), poster.getChat_token());
		AtomicBoolean in = new AtomicBoolean();
		client.setListener(in::set);
		client.connect();
		waitFor(in::get);
		return client;
	}

	@Test
	public void aChatLineSentInARoomReachesBothItsChatClients() throws Exception {
		List<ChatMsgResponse> lines = new CopyOnWriteArrayList<>();
		EventBus.getInstance().addObserver(line -> lines.add((ChatMsgResponse) line), new CacheKey(ChatMsgResponse.CHAT_MSG_ACTION));
		int a = backend.addUser("小明", 0);
		TcpClient first = join(a), second = join(backend.addUser("小红", 0));
		try {
			register(a);
			assertEquals(1, api(HttpBaseResponse.class, "/wap/belnelio_msg/send_msg", "roomid", "10001", "msg", "大家好").getResult());
			waitFor(() -> lines.size() == 2);
			for (ChatMsgResponse line : lines) {
				assertEquals("大家好", line.getMsg());
				assertEquals("小明", line.getUser_info_from().getNickname());
			}
		} finally {
			first.disconnect();
			second.disconnect();
			EventBus.getInstance().release();
		}
	}

	@Test
	public void aGiftCostingMoreThanTheCoinsIsRefusedAndLeavesThem() throws Exception {
		int uid = backend.addUser("观众", 50);
		register(uid);
		SendGiftResponse answer = api(SendGiftResponse.class, AppUrls.sendGiftPath, "roomid", "10001", "giftid", "1", "num", "6");
		assertNotEquals(1, answer.getResult());
		assertEquals("金币不足，请充值", answer.getMsg());
		assertEquals(50, backend.coins(uid));
		assertEquals(0, backend.received(10001));
	}
}
