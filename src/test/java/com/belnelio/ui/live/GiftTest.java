package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.LoginStore;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The room's gift panel, gift number, emotions and expression packs. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
	static Backend backend;
	int uid;
	ActivityController<Living> room;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	@After
	public void closeRoom() {
		if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Signs in a viewer with these coins (with QQ, as the start does) and opens room 10001 as the hall does. */
	Living enter(int coins) throws InterruptedException {
		backend.reset();
		BelneLioApplication app = BelneLioApplication.getInstance();
		String openid = "5A1B2C3D4E5F60718293A4B5C6D7E8F9";
		uid = backend.addUser("观众", coins, openid);
		ItemInfo login = new ItemInfo();
		login.setIconUrl(openid);
		login.setRemark("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
		login.setDetailUrl("7776000");
		LoginStore.getInstance().init(app);
		LoginStore.getInstance().saveLogin(login);
		app.openId = openid;
		app.setRegister(new Gson().fromJson(backend.register(uid), Register.class));
		UserInfo info = new UserInfo();
		info.setRoomid("10001");
		info.setRnumid("10001");
		info.setNick_name("小甜甜");
		info.setRoom_type("video");
		BaseActivity hall = Robolectric.buildActivity(BaseActivity.class).setup().get();
		hall.startLiving(info);
		room = Robolectric.buildActivity(Living.class, shadowOf(hall).getNextStartedActivity()).setup();
		Living living = room.get();
		waitFor(() -> backend.audience(10001).contains(uid) && living.classicGiftPager.getAdapter() != null);
		return living;
	}

	/** Opens the gift panel on the classic tab and picks its first gift. */
	static void pickClassicGift(Living living) throws InterruptedException {
		living.findViewById(R.id.send_gift_bottom).performClick();
		living.findViewById(R.id.gift_jingdian_textview).performClick();
		waitFor(() -> !"".equals(living.coinNumText.getText().toString()) && living.classicGiftPager.getChildCount() > 0);
		GridView grid = (GridView) living.classicGiftPager.getChildAt(0);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 320);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
	}

	static void idle(int ms) throws Exception { for (int i = 0; i < ms / 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); } }

	static ListView numbers() {
		return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_main)).getChildAt(0);
	}

	@Test
	public void scratchLux() throws Exception {
		Living living = enter(200000);
		living.findViewById(R.id.send_gift_bottom).performClick();
		living.findViewById(R.id.gift_haohua_textview).performClick();
		waitFor(() -> living.giftPager1.getChildCount() > 0);
		GridView grid = (GridView) living.giftPager1.getChildAt(0);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 320);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		living.findViewById(R.id.living_send_gift).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.dialog_positive_button).performClick();
		idle(1500);
		System.out.println("SCRATCH lux coins=" + backend.coins(uid) + " lux vis=" + living.findViewById(R.id.luxuryGift).getVisibility() + " giftIds=" + living.giftIds);
		idle(6000);
		System.out.println("SCRATCH lux after vis=" + living.findViewById(R.id.luxuryGift).getVisibility());
		living.findViewById(R.id.gift_daoju_textview).performClick();
		waitFor(() -> living.giftPager0.getChildCount() > 0);
		grid = (GridView) living.giftPager0.getChildAt(0);
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 320);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		living.findViewById(R.id.living_send_gift).performClick();
		idle(1000);
		System.out.println("SCRATCH fw coins=" + backend.coins(uid) + " toast=" + ShadowToast.getTextOfLatestToast() + " fireworks=" + living.explosionContainer.getChildCount());
	}

	@Test
	public void scratchMisc() throws Exception {
		Living living = enter(200000);
		living.findViewById(R.id.voice_imageview).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		System.out.println("SCRATCH voice dialog=" + d);
		ViewGroup lay = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		((android.widget.EditText) lay.getChildAt(0)).setText("你好");
		lay.getChildAt(1).performClick();
		System.out.println("SCRATCH voice input=" + living.chatInput.getText());
		living.findViewById(R.id.more_tab_layout).performClick();
		idle(300);
		living.findViewById(R.id.more_share).performClick();
		living.findViewById(R.id.share_weixin).performClick();
		idle(1000);
		System.out.println("SCRATCH share toast=" + ShadowToast.getTextOfLatestToast() + " diamonds=" + backend.sun(uid));
		living.findViewById(R.id.share_qq).performClick();
		idle(1000);
		System.out.println("SCRATCH qq toast=" + ShadowToast.getTextOfLatestToast());
		living.findViewById(R.id.vip_noble).performClick();
		idle(1000);
		living.findViewById(R.id.buy_common_textview).performClick();
		idle(1000);
		d = ShadowDialog.getLatestDialog();
		System.out.println("SCRATCH vip dialog title=" + ((TextView) d.findViewById(R.id.dialog_title)).getText());
		d.findViewById(R.id.dialog_positive_button).performClick();
		idle(1500);
		System.out.println("SCRATCH vip coins=" + backend.coins(uid) + " next=" + shadowOf(living).getNextStartedActivity());
		living.findViewById(R.id.vip_detail).performClick();
		System.out.println("SCRATCH detail next=" + shadowOf(living).getNextStartedActivity());
	}
}
