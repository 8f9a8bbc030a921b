package com.belnelio.ui.collect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.TestSupport;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.live.Living;
import com.belnelio.ui.usercenter.CollectOrSeenActivity;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Favourites: a room favourited as the live room does it is listed, opens the room, and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectOrSeenTest extends TestSupport {
	@Test
	public void aFavouritedRoomIsListedOpensTheRoomAndDeletingItRemovesIt() throws Exception {
		int uid = backend.addUser("观众", 0);
		register(uid);
		api(HttpBaseResponse.class, "/wap/belnelio_favorite/switch_fav", "roomid", "10002", "flag", "1");
		assertEquals(List.of(10002), backend.favourites(uid));

		CollectOrSeenActivity activity = Robolectric.buildActivity(CollectOrSeenActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.collectlist);
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
		assertEquals("美美", ((TextView) list.getChildAt(0).findViewById(R.id.anchorname)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent room = shadowOf(activity).getNextStartedActivity();
		assertEquals(Living.class.getName(), room.getComponent().getClassName());
		assertEquals("10002", ((UserInfo) room.getSerializableExtra("userinfo_extra")).getRoomid());

		activity.findViewById(R.id.right_imageView).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.collectSeenBottomLayout).getVisibility());
		list.performItemClick(list.getChildAt(0), 0, 0);
		activity.findViewById(R.id.btnCollectSeenDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
		waitFor(() -> backend.favourites(uid).isEmpty() && activity.findViewById(R.id.nocollect).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.collectSeenBottomLayout).getVisibility());
	}

	@Test
	public void theHistoryTabAsksForTheRoomsSeenAfterTheFavouritesTabWasTappedAndEachTabKeepsItsAnswers() throws Exception {
		int uid = backend.addUser("观众", 0);
		register(uid);
		api(HttpBaseResponse.class, "/wap/belnelio_room/room", "roomid", "10003");

		CollectOrSeenActivity activity = Robolectric.buildActivity(CollectOrSeenActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.collectlist);
		waitFor(() -> activity.findViewById(R.id.nocollect).getVisibility() == View.VISIBLE);

		// a room favourited meanwhile shows once the favourites tab is tapped
		api(HttpBaseResponse.class, "/wap/belnelio_favorite/switch_fav", "roomid", "10002", "flag", "1");
		activity.findViewById(R.id.textSwitchBtnCollectName).performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);

		// the history tab then lists the room seen
		activity.findViewById(R.id.textSwitchBtnSeenName).performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1
				&& backend.nickname(10003).equals(((TextView) list.getChildAt(0).findViewById(R.id.anchorname)).getText().toString()));

		// a second favourite: the favourites reload, and the history tab is tapped before they come
		activity.findViewById(R.id.textSwitchBtnCollectName).performClick();
		api(HttpBaseResponse.class, "/wap/belnelio_favorite/switch_fav", "roomid", "10004", "flag", "1");
		ThreadPoolExecutor http = (ThreadPoolExecutor) app().getExecutor();
		long answered = http.getCompletedTaskCount();
		((CollectOrSeenFragment) activity.getSupportFragmentManager().findFragmentByTag("0")).onRefreshStart();
		activity.findViewById(R.id.textSwitchBtnSeenName).performClick();
		waitFor(() -> http.getCompletedTaskCount() > answered && list.getChildCount() > 0);
		assertEquals(backend.nickname(10003), ((TextView) list.getChildAt(0).findViewById(R.id.anchorname)).getText().toString());
		activity.findViewById(R.id.textSwitchBtnCollectName).performClick();
		waitFor(() -> list.getChildCount() == 2);
	}
}
