package com.belnelio.ui.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.live.Living;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: anchors by part of the name, the refused empty query, recommendations when nothing matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends TestSupport {
	final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

	void searchFor(String text) {
		((EditText) search.findViewById(R.id.input)).setText(text);
		search.findViewById(R.id.searchbtn).performClick();
	}

	List<String> results() {
		ListView list = (ListView) search.findViewById(R.id.searchlist);
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.anchorname)).getText().toString());
		return names;
	}

	@Test
	public void partOfANameListsJustTheMatchingAnchorsAndOneOpensItsRoom() throws Exception {
		searchFor("甜");
		waitFor(() -> !results().isEmpty());
		assertEquals(List.of("小甜甜"), results());

		ListView list = (ListView) search.findViewById(R.id.searchlist);
		list.getAdapter().getView(0, null, list).findViewById(R.id.playimg).performClick();
		Intent room = shadowOf(search).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals("10001", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
	}

	@Test
	public void anEmptyQueryIsRefused() throws Exception {
		searchFor("");
		assertEquals(search.getString(R.string.enternodata), ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) search.findViewById(R.id.searchlist)).getAdapter());
		assertEquals(View.GONE, search.findViewById(R.id.search_null).getVisibility());
	}

	@Test
	public void noMatchShowsTheRecommendedAnchorsWhichOpenTheirRooms() throws Exception {
		searchFor("无此人");
		ListView hall = (ListView) search.findViewById(R.id.listhall);
		waitFor(() -> hall.getAdapter() != null);
		assertEquals(View.VISIBLE, search.findViewById(R.id.search_null).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.mgirs).getVisibility());
		assertTrue(results().isEmpty());
		// the recommendations are the hall's hot anchors, two to a row; one opens its room
		assertEquals(1, hall.getAdapter().getCount());
		hall.getAdapter().getView(0, null, hall).findViewById(R.id.header_item_layout2).performClick();
		Intent room = shadowOf(search).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals("10002", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());
	}
}
