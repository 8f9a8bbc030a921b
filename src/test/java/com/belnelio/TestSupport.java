package com.belnelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.Tencent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * What the tests share: the backend replacement, started once and back in its start state for each
 * test, with no QQ session; the main looper run while the network answers; a signed-in user; a room.
 * After each test the room is left and the answers still on their way land (not in the next test).
 */
public abstract class TestSupport {
	/** The QQ login the Tencent stand-in answers with. */
	public static final String OPENID = "5A1B2C3D4E5F60718293A4B5C6D7E8F9", TOKEN = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";

	protected final Backend backend = Backend.start();
	protected ActivityController<Living> room;

	protected TestSupport() {
		backend.reset();
		// the SDK keeps its session in one instance for the whole process
		Tencent.createInstance("QQ_APP_ID", app()).logout(app());
	}

	@After
	public void drain() throws InterruptedException {
		leaveRoom();
		ThreadPoolExecutor http = (ThreadPoolExecutor) app().getExecutor();
		for (long end = System.currentTimeMillis() + 5000; (http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static BelneLioApplication app() {
		return BelneLioApplication.getInstance();
	}

	/** Runs the main looper, 100 ms of app time a step, while the network answers; whether the condition holds within 6 s of app time. */
	public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return condition.getAsBoolean();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		if (!runUntil(condition)) settle(condition, 10);
	}

	/** The same with the clock held: only what is due runs, so timed work (the hall's banner) stays put. */
	public static void waitStill(BooleanSupplier condition) throws InterruptedException {
		settle(condition, 0);
	}

	/** Up to 10 s of real time (a busy machine answers late), the clock moving this much a step. */
	static void settle(BooleanSupplier condition, long stepMillis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
		}
		// the latest toast tells a failed answer (its message, or the network error) from one that never came
		assertTrue("not met; latest toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
	}

	/** Signed in with QQ: the login as the app stores it, and what the application reads from it when the process starts. */
	public static void storeLogin() {
		ItemInfo login = new ItemInfo();
		login.setIconUrl(OPENID);
		login.setRemark(TOKEN);
		login.setSubtitle("A1B2C3D4E5F60718293A4B5C6D7E8F90");
		login.setDetailUrl("7776000");
		LoginStore.getInstance().init(app());
		LoginStore.getInstance().saveLogin(login);
		app().openId = OPENID;
		app().accessToken = TOKEN;
	}

	/** The user the app holds as registered, as the replacement's register answer gives it. */
	protected void register(int uid) {
		app().setRegister(new Gson().fromJson(backend.register(uid), Register.class));
	}

	/** A viewer holding these coins, signed in with QQ and registered; returns the uid. */
	protected int signIn(long coins) {
		int uid = backend.addUser("观众", coins, OPENID);
		storeLogin();
		register(uid);
		return uid;
	}

	protected Living enterRoom() throws InterruptedException {
		return enterRoom(10001);
	}

	/** Opens the room (10001 unless named) through BaseActivity.startLiving, as the hall does, on Wi-Fi (no slow-network notice), until its chat has let the user in. */
	protected Living enterRoom(int roomid) throws InterruptedException {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		UserInfo info = new UserInfo();
		info.setRoomid(String.valueOf(roomid));
		info.setRnumid(String.valueOf(roomid));
		info.setNick_name(backend.nickname(roomid));
		info.setRoom_type("video");
		BaseActivity hall = Robolectric.buildActivity(BaseActivity.class).setup().get();
		hall.startLiving(info);
		room = Robolectric.buildActivity(Living.class, shadowOf(hall).getNextStartedActivity()).setup();
		int uid = app().getRegister().getUid();
		waitFor(() -> backend.audience(roomid).contains(uid));
		return room.get();
	}

	/** Leaves the room as its back button does (the chat closes), and the screen ends. */
	protected void leaveRoom() {
		if (room != null && !room.get().isDestroyed()) {
			room.get().exitLiving();
			room.pause().stop().destroy();
		}
	}

	/** Posts through the app's HttpRequests and runs the main looper until the handler has the answer: the bean, or the failure. */
	public static Object post(String url, Map<String, String> params, Class<?> bean) throws InterruptedException {
		Object[] got = new Object[1];
		send(url, params, bean, got);
		waitFor(() -> got[0] != null);
		return got[0];
	}

	/** Sends as the app does; the answer (the bean, or the failure's Throwable) lands in got[0]. */
	public static void send(String url, Map<String, String> params, Class<?> bean, Object[] got) {
		HttpRequests.postWithCommonParams(url, new RequestParams(params), new JsonResponseHandler(bean) {
			@Override
			public void onResponse(HttpBaseResponse response) {
				got[0] = response;
			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				got[0] = error;
			}

			@Override
			public void onFailure(Throwable error, String response) {
				got[0] = error;
			}
		});
	}

	/** A request to the replacement as the app makes it, as the signed-in user, with these name, value pairs. */
	@SuppressWarnings("unchecked")
	public static <T> T api(Class<T> bean, String path, String... pairs) throws InterruptedException {
		Map<String, String> params = BaseActivity.buildBaseParams();
		for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
		return (T) post(CommonUtils.buildServerUrl(app(), path), params, bean);
	}

	/** A plain form post to the replacement from outside the app (another user's device); the answer. */
	protected JSONObject form(String path, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL("http://" + backend.host() + path).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}
}
