package com.belnelio.ui.family;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Families: joining one lists the user among its members, leaving it takes the user off. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends TestSupport {
	/** Opens the members page from the family page and returns the names it lists. */
	static List<String> members(FamilyActivity family) throws InterruptedException {
		family.findViewById(R.id.family_membersfamily).performClick();
		Intent next = shadowOf(family).getNextStartedActivity();
		assertEquals(LearnFamilyActivity.class.getName(), next.getComponent().getClassName());
		LearnFamilyActivity page = Robolectric.buildActivity(LearnFamilyActivity.class, next).setup().get();
		ListView list = (ListView) page.findViewById(R.id.sendrank);
		waitFor(() -> page.costs != null && list.getChildCount() == page.costs.size() && page.isMore == 0 && page.loading);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
		return names;
	}

	void confirmJoinButton(FamilyActivity family, String after) throws InterruptedException {
		family.findViewById(R.id.join).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		waitFor(() -> after.equals(family.joinButton.getText().toString()));
	}

	@Test
	public void joiningListsTheUserAmongTheMembersAndLeavingTakesThemOff() throws Exception {
		register(backend.addUser("小明", 0));

		FamilyMenuActivity menu = Robolectric.buildActivity(FamilyMenuActivity.class).setup().get();
		ListView families = (ListView) menu.findViewById(R.id.familylist);
		waitFor(() -> families.getChildCount() == 2);
		families.performItemClick(families.getChildAt(0), 0, 0);
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals("星光家族", open.getStringExtra("name"));

		FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class, open).setup().get();
		waitFor(() -> "加入家族".equals(family.joinButton.getText().toString()));
		assertEquals("星光家族", family.nameView.getText().toString());
		assertEquals(List.of(), members(family));

		confirmJoinButton(family, "退出家族");
		assertEquals(List.of("小明"), members(family));

		confirmJoinButton(family, "加入家族");
		assertEquals(List.of(), members(family));
	}
}
