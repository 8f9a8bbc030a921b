package com.belnelio.ui.cost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.helper.RemoteService;
import com.belnelio.view.FirstChargeDialog;
import com.tencent.pay.api.IDDCCallbackHandler;
import com.tencent.pay.api.IDDCPayApi;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge: Alipay through the pay helper, QQ pay, the coupon pick, the first-charge reward. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends TestSupport {
	final BelneLioApplication app = app();
	int uid;

	/** Test side only: a QQ pay service that charges, as the provider would tell the replacement, and answers paid. */
	class PaidPayApi extends IDDCPayApi {
		IDDCCallbackHandler callback;

		PaidPayApi(Activity activity) {
			super(activity);
		}

		@Override
		public void registerCallback(IDDCCallbackHandler callback) {
			this.callback = callback;
		}

		@Override
		public void requestPay(String userId, String userKey, String sessionId, String sessionType, String zoneId,
				String pf, String pfKey, String saveValue, byte[] resData) throws RemoteException {
			for (String order : backend.unpaidOrders(uid)) backend.markPaid(order);
			callback.UnipayCallBack(0, 0, 0, 0, 0, "", "");
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The recharge page as the profile opens it. */
	RechargeActivity recharge() throws InterruptedException {
		Intent intent = new Intent(app, RechargeActivity.class).putExtra("fromRoom", false);
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		waitFor(() -> recharge.findViewById(R.id.payNowBtn) != null || recharge.findViewById(R.id.rechargeBtn1) != null
				|| recharge.findViewById(R.id.install_button) != null);
		return recharge;
	}

	/** The QQ pay page a preset or the own-amount row opens, with the given pay service put in before it starts. */
	PayActivity pay(RechargeActivity recharge, int row, IDDCPayApi api) {
		recharge.findViewById(row).performClick();
		ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, shadowOf(recharge).getNextStartedActivity());
		PayActivity pay = c.create().get();
		if (api != null) {
			pay.payApi = api;
			api.registerCallback(pay.payCallback);
		}
		c.start().postCreate(null).resume().visible();
		return pay;
	}

	/** The recharge page of an account with 500 coins that the operator offers Alipay, through the pay helper. */
	RechargeActivity alipayRecharge() throws InterruptedException {
		uid = signIn(500);
		backend.setPayChannel(uid, "010");
		for (String p : new String[] { "com.belnelio.helper", "com.alipay.android.app" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			info.versionCode = 1;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		bindHelper();
		return recharge();
	}

	/** The pay helper's service (its stand-in) answers the app's bind. */
	void bindHelper() {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.belnelio.helper.IRemoteService").setPackage("com.belnelio.helper"),
				new ComponentName("com.belnelio.helper", RemoteService.class.getName()), new RemoteService());
	}

	long firstChargeDialogs() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof FirstChargeDialog).count();
	}

	@Test
	public void anAmountShowsItsCoinsWithTheTierBonusAndTheChosenCoupon() throws Exception {
		RechargeActivity recharge = alipayRecharge();
		assertEquals("500金币", text(recharge, R.id.payCurrentLeft));

		// 100 yuan at 100 coins each reaches the 10000-coin tier, 5% more
		((EditText) recharge.findViewById(R.id.editInputMoney)).setText("100");
		assertEquals("100元", text(recharge, R.id.payTotalMoney));
		assertEquals("10500金币", text(recharge, R.id.payTotalCoin));

		// the first-charge coupon adds 10% of the plain coins
		recharge.findViewById(R.id.rebatelayout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
		RebateSelectActivity coupons = Robolectric.buildActivity(RebateSelectActivity.class, pick.intent).setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.rebatelist);
		list.performItemClick(null, 0, 0);
		assertTrue(coupons.isFinishing());
		shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		assertEquals("11500金币", text(recharge, R.id.payTotalCoin));
		assertEquals("充值10000金币，赠送1500金币，共得11500金币", text(recharge, R.id.textYellowvipPrice));

		// the order goes to the pay helper, which never pays: the check finds it unpaid
		recharge.findViewById(R.id.payNowBtn).performClick();
		waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, backend.unpaidOrders(uid).size());
		assertEquals(500, backend.coins(uid));
	}

	@Test
	public void aCouponTakenBackLeavesItsBonusOutOfTheOrder() throws Exception {
		RechargeActivity recharge = alipayRecharge();
		((EditText) recharge.findViewById(R.id.editInputMoney)).setText("100");

		// the coupon is chosen, then tapped again in the list to take it back
		for (int i = 0; i < 2; i++) {
			recharge.findViewById(R.id.rebatelayout).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
			RebateSelectActivity coupons = Robolectric.buildActivity(RebateSelectActivity.class, pick.intent).setup().get();
			((ListView) coupons.findViewById(R.id.rebatelist)).performItemClick(null, 0, 0);
			shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		}
		assertEquals("10500金币", text(recharge, R.id.payTotalCoin));

		// the order is for the coins shown
		recharge.findViewById(R.id.payNowBtn).performClick();
		waitFor(() -> backend.unpaidOrders(uid).size() == 1);
		backend.markPaid(backend.unpaidOrders(uid).get(0));
		assertEquals(500 + 10500, backend.coins(uid));
	}

	@Test
	public void withoutTheHelperTheInstallPageFetchesItThenGoesOnToAlipay() throws Exception {
		// the operator offers the account Alipay, through the pay helper
		uid = signIn(500);
		backend.setPayChannel(uid, "010");
		RechargeActivity recharge = recharge();
		recharge.findViewById(R.id.install_button).performClick();
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent install = shadowOf(recharge).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// once the helper is there, the second step installs Alipay through it
		bindHelper();
		recharge.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.belnelio.helper")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.install_complete_imageview1).getVisibility());
		assertEquals("安装", text(recharge, R.id.install_button));
	}

	@Test
	public void anEmptyOrZeroAmountIsRefused() throws Exception {
		uid = signIn(500);
		PayActivity pay = pay(recharge(), R.id.selfDefineLayout, null);
		EditText amount = (EditText) pay.findViewById(R.id.editInputMoney);
		for (String typed : new String[] { "", "0" }) {
			ShadowToast.reset();
			amount.setText(typed);
			pay.findViewById(R.id.payNowBtn).performClick();
			assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(backend.unpaidOrders(uid).isEmpty());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aQqOrderMeetingTheUnpaidPayServiceLeavesTheCoins() throws Exception {
		uid = signIn(500);
		RechargeActivity recharge = recharge();
		PayActivity pay = pay(recharge, R.id.rechargeBtn1, null);
		assertEquals("8000金币", text(pay, R.id.payTotalCoin));
		pay.findViewById(R.id.payNowBtn).performClick();
		waitFor(pay::isFinishing);
		// the order stays open and the pay page closes without a charge to report
		assertEquals(1, backend.unpaidOrders(uid).size());
		assertEquals(500, backend.coins(uid));
		assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		assertEquals(0, firstChargeDialogs());
	}

	@Test
	public void aPaidQqOrderAddsItsCoinsAndTheFirstChargeRewardShowsOnce() throws Exception {
		uid = signIn(500);
		RechargeActivity recharge = recharge();
		PayActivity first = pay(recharge, R.id.rechargeBtn1, new PaidPayApi(recharge));
		first.findViewById(R.id.payNowBtn).performClick();
		waitFor(() -> firstChargeDialogs() == 1);
		assertEquals(8500, backend.coins(uid));
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof FirstChargeDialog && shown.isShowing());

		PayActivity second = pay(recharge, R.id.rechargeBtn1, new PaidPayApi(recharge));
		second.findViewById(R.id.payNowBtn).performClick();
		waitFor(second::isFinishing);
		assertEquals(16500, backend.coins(uid));
		assertEquals(1, firstChargeDialogs());
	}
}
