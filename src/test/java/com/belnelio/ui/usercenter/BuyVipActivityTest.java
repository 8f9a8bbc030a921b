package com.belnelio.ui.usercenter;

import static org.junit.Assert.*;

import android.content.Intent;

import com.belnelio.R;
import com.belnelio.TestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The buy-VIP page the user center opens. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipActivityTest extends TestSupport {
	@Test
	public void oneMonthOfHighVipChargesItsPriceAndGrantsHighVip() throws Exception {
		int uid = signIn(30000);
		Intent intent = new Intent(app(), BuyVipActivity.class).putExtra("topStr", "").putExtra("vipStr", "");
		BuyVipActivity page = Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
		waitFor(() -> page.vipConfigs != null);
		assertEquals("1个月高级.=2.0万金币", page.highVipMonthTv.getText().toString());
		assertEquals("1个月普通.=1.0万金币", page.commonVipMonthTv.getText().toString());
		page.findViewById(R.id.high_vip_month_layout).performClick();
		page.findViewById(R.id.buy_vip_tv).performClick();
		waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10000, backend.coins(uid));
		JSONObject user = new JSONObject(backend.register(uid));
		assertEquals(1, user.getInt("vip2"));
		assertEquals(0, user.getInt("vip1"));
	}
}
