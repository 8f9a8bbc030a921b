package com.belnelio.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CenteredImageSpan;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

/** The room's gifts and their effects, emotions and expression packs, voice input, share and the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends TestSupport {
	int uid;

	/** Signs in (with QQ, as the start does) a viewer holding these coins and opens room 10001 as the hall does. */
	Living enter(int coins) throws InterruptedException {
		uid = signIn(coins);
		Living living = enterRoom();
		waitFor(() -> living.classicGiftPager.getAdapter() != null);
		return living;
	}

	/** Opens the gift panel on the classic tab and picks its first gift (玫瑰, 10 coins). */
	static void pickRose(Living living) throws InterruptedException {
		living.findViewById(R.id.send_gift_bottom).performClick();
		living.findViewById(R.id.gift_jingdian_textview).performClick();
		waitFor(() -> !"".equals(living.coinNumText.getText().toString()) && living.classicGiftPager.getChildCount() > 0);
		GridView grid = (GridView) living.classicGiftPager.getChildAt(0);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
	}

	/** The list the gift-number dialog shows. */
	static ListView numberList() {
		return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_main)).getChildAt(0);
	}

	@Test
	public void aGiftSentWithEnoughCoinsLowersTheCoinLabelAndShowsInTheRoom() throws Exception {
		Living living = enter(1000);
		pickRose(living);
		assertEquals("1000", living.coinNumText.getText().toString());
		living.giftNumText.performClick();
		numberList().performItemClick(null, 2, 2);
		assertEquals("30", living.giftNumText.getText().toString());
		// sending also refreshes the label over HTTP, whose answer can predate the new balance the chat
		// pushes and land after it: every value the label takes counts
		List<String> shown = new CopyOnWriteArrayList<>();
		living.coinNumText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				shown.add(s.toString());
			}
		});
		living.findViewById(R.id.living_send_gift).performClick();
		waitFor(() -> shown.contains("700") && living.tipText != null);
		assertEquals(700, backend.coins(uid));
		assertTrue(living.tipText.getText().toString().startsWith("观众送主播30个"));
	}

	@Test
	public void withTooFewCoinsTheRechargePromptShowsAndNothingIsSent() throws Exception {
		Living living = enter(5);
		pickRose(living);
		living.findViewById(R.id.living_send_gift).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals(living.getString(R.string.recharge_remaid), ((TextView) prompt.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(5, backend.coins(uid));
		assertEquals(0, backend.received(10001));
		prompt.findViewById(R.id.dialog_positive_button).performClick();
		assertEquals(RechargeActivity.class.getName(), shadowOf(living).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTenthPropGiftInTheRoomWinsItsSenderTenTimesItsPrice() throws Exception {
		Living living = enter(1000);
		int other = backend.addUser("小明", 10000);
		form("/wap/belnelio_gift/sendgift", "uid=" + other + "&token=" + backend.token(other) + "&roomid=10001&giftid=11&num=9");
		living.findViewById(R.id.send_gift_bottom).performClick();
		living.findViewById(R.id.gift_daoju_textview).performClick();
		waitFor(() -> !"".equals(living.coinNumText.getText().toString()) && living.giftPager0.getChildCount() > 0);
		GridView grid = (GridView) living.giftPager0.getChildAt(0);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		living.findViewById(R.id.living_send_gift).performClick();
		// the tenth 香水 (200 coins) wins 2000: the line for everyone, the pop-up for the winner
		waitFor(() -> LivingTest.rows(living.publicChatList, R.id.content).contains("恭喜观众送出1个香水中了10倍大奖，获得2000金币"));
		assertEquals("恭喜观众送出的香水中奖啦！2000金币", ((TextView) living.findViewById(R.id.lottery)).getText().toString());
		assertEquals(1000 - 200 + 2000, backend.coins(uid));
		// twenty at once win twice: one line for both wins
		form("/wap/belnelio_gift/sendgift", "uid=" + other + "&token=" + backend.token(other) + "&roomid=10001&giftid=11&num=20");
		waitFor(() -> LivingTest.rows(living.publicChatList, R.id.content).contains("恭喜小明送出20个香水,获得2次10倍奖励，奖金4000金币，获得4000金币奖励"));
	}

	@Test
	public void anEmptyZeroOrTooLargeGiftNumberIsRefused() throws Exception {
		Living living = enter(1000);
		pickRose(living);
		living.giftNumText.performClick();
		ListView numbers = numberList();
		numbers.performItemClick(null, numbers.getCount() - 1, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertEquals(living.getString(R.string.can_not_null), ShadowToast.getTextOfLatestToast());
		living.searchInput.setText("0");
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertEquals(living.getString(R.string.can_not_zero), ShadowToast.getTextOfLatestToast());
		living.searchInput.setText("99999999999");
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertTrue(dialog.isShowing());
		assertEquals("1", living.giftNumText.getText().toString());
		living.searchInput.setText("12");
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("12", living.giftNumText.getText().toString());
	}

	@Test
	public void aFireworkGiftAnotherViewerSendsSetsOffItsEffectsInTheRoom() throws Exception {
		Living living = enter(0);
		int rich = backend.addUser("小明", 100000);
		// the effect loads the gift's picture through UIL 1.8's loadImage, which holds its view weakly: a
		// garbage collection during the download cancels it. The picture is in the memory cache first.
		String picture = CommonUtils.getGiftImageUrl(13, living);
		ImageLoader.getInstance().getMemoryCache().put(MemoryCacheUtil.generateKey(picture, new ImageSize(480, 800)),
				BitmapFactory.decodeStream(new URL(picture).openStream()));
		assertEquals(1, form("/wap/belnelio_gift/sendgift", "uid=" + rich + "&token=" + backend.token(rich) + "&roomid=10001&giftid=13&num=12").getInt("result"));
		waitFor(() -> living.explosionContainer.getChildCount() > 0);
		assertEquals(living.getString(R.string.putian_tuhao) + "小明" + living.getString(R.string.putian_get_some_money), ShadowToast.getTextOfLatestToast());
		// 12 sent to the anchor also plays the number effect
		waitFor(() -> living.giftEffect.getChildCount() > 0);
	}

	@Test
	public void aDownloadedPacksEmotionsShowInThePanelAndOnePickedGoesIntoTheChatLine() throws Exception {
		Living living = enter(1000);
		living.findViewById(R.id.img_face).performClick();
		living.findViewById(R.id.tusiji_face).performClick();
		assertEquals(View.VISIBLE, living.downloadLayout.getVisibility());
		living.downloadLayout.performClick();
		waitFor(() -> !living.downloading && living.emotionPager.getChildCount() > 0);
		GridView grid = (GridView) living.emotionPager.getChildAt(0);
		assertEquals(9, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertTrue(((ImageView) cell.findViewById(R.id.emotion_face)).getDrawable() instanceof GifDrawable);
		grid.performItemClick(cell, 1, 1);
		Spanned line = living.chatInput.getText();
		assertEquals("[兔斯基大哭]", line.toString());
		assertEquals(1, line.getSpans(0, line.length(), CenteredImageSpan.class).length);
	}

	@Test
	public void voiceInputGoesIntoTheChatField() throws Exception {
		Living living = enter(1000);
		living.findViewById(R.id.voice_imageview).performClick();
		ViewGroup speech = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((EditText) speech.getChildAt(0)).setText("你好");
		speech.getChildAt(1).performClick();
		assertEquals("你好", living.chatInput.getText().toString());
	}

	@Test
	public void sharingTheRoomEarnsTheShareReward() throws Exception {
		Living living = enter(1000);
		int sun = backend.sun(uid);
		living.findViewById(R.id.more_tab_layout).performClick();
		living.findViewById(R.id.more_share).performClick();
		living.findViewById(R.id.share_weixin).performClick();
		assertEquals(living.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		waitFor(() -> backend.sun(uid) == sun + 20);
		// the diamond label opens the share diamond ranking
		living.chatLabel.performClick();
		Intent rank = shadowOf(living).getNextStartedActivity();
		assertEquals(BannerActivity.class.getName(), rank.getComponent().getClassName());
		assertTrue(rank.getStringExtra("url").endsWith("/wap/belnelio_share/diamond_rank"));
	}

	@Test
	public void aVipBoughtFromTheRoomIsPaidInCoins() throws Exception {
		Living living = enter(20000);
		living.findViewById(R.id.more_tab_layout).performClick();
		living.findViewById(R.id.vip_noble).performClick();
		living.findViewById(R.id.vip_detail).performClick();
		assertEquals(ChargeDetailActivity.class.getName(), shadowOf(living).getNextStartedActivity().getComponent().getClassName());
		living.findViewById(R.id.buy_common_textview).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog vips = ShadowDialog.getLatestDialog();
		assertEquals(living.getString(R.string.commonvip), ((TextView) vips.findViewById(R.id.dialog_title)).getText().toString());
		vips.findViewById(R.id.dialog_positive_button).performClick();
		waitFor(() -> backend.coins(uid) < 20000);
		assertEquals(20000 - living.selectedVip.getCoin(), backend.coins(uid));
	}
}
