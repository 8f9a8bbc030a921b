package com.belnelio.ui.hall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mall's car tab: buying a car, the garage and the car in use. */
@RunWith(RobolectricTestRunner.class)
public class CarMallTest extends TestSupport {
	int user(long coins) {
		int uid = backend.addUser("买车人", coins);
		register(uid);
		return uid;
	}

	/** Opens the mall on its car tab, taps the car at this position and returns the purchase page. */
	GoBuyCarShoppingActivity carPage(int position) throws InterruptedException {
		Intent mall = new Intent().putExtra("result", false);
		EamiActivity eami = Robolectric.buildActivity(EamiActivity.class, mall).setup().get();
		GridView cars = (GridView) eami.findViewById(R.id.carmall);
		waitFor(() -> cars.getAdapter() != null && cars.getChildCount() == 4);
		cars.performItemClick(cars.getChildAt(position), position, position);
		Intent page = shadowOf(eami).getNextStartedActivity();
		assertEquals(GoBuyCarShoppingActivity.class.getName(), page.getComponent().getClassName());
		return Robolectric.buildActivity(GoBuyCarShoppingActivity.class, page).setup().get();
	}

	static Dialog buy(GoBuyCarShoppingActivity page) throws InterruptedException {
		Dialog before = ShadowDialog.getLatestDialog();
		page.findViewById(R.id.buy_car_tv).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button) != null);
		return ShadowDialog.getLatestDialog();
	}

	static String title(GridView grid, int i) {
		return ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void aCarBoughtWithEnoughCoinsShowsInTheGarageAndCanBePutInUse() throws Exception {
		int uid = user(7000);
		buy(carPage(0));
		GoBuyCarShoppingActivity page = carPage(1);
		Dialog bought = buy(page);
		assertEquals(1000, backend.coins(uid));

		bought.findViewById(R.id.dialog_positive_button).performClick();
		Intent garageIntent = shadowOf(page).getNextStartedActivity();
		assertEquals(GarageActivity.class.getName(), garageIntent.getComponent().getClassName());
		GarageActivity garage = Robolectric.buildActivity(GarageActivity.class, garageIntent).setup().get();
		GridView grid = (GridView) garage.findViewById(R.id.mycargrid);
		// the first car bought is the one in use, and it comes first
		waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
		assertEquals("自行车", title(grid, 0));
		assertEquals("摩托车", title(grid, 1));

		grid.getChildAt(1).findViewById(R.id.star).performClick();
		waitFor(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getChildCount() == 2 && "摩托车".equals(title(grid, 0)));
		assertEquals("1", garage.garages.get(0).getCarinfo().getUse());
		assertEquals("0", garage.garages.get(1).getCarinfo().getUse());
	}

	@Test
	public void withTooFewCoinsThePurchaseIsRefused() throws Exception {
		int uid = user(3000);
		Dialog refused = buy(carPage(1));
		assertEquals(3000, backend.coins(uid));
		TextView message = (TextView) ((android.view.ViewGroup) refused.findViewById(R.id.dialog_content_main)).getChildAt(0);
		assertEquals("金币不足，请充值", message.getText().toString());
	}
}
