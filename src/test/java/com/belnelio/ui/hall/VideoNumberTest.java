package com.belnelio.ui.hall;

import static org.junit.Assert.*;

import com.belnelio.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The user's numbers: a number's bind request that fails closes its loading spinner. */
@RunWith(RobolectricTestRunner.class)
public class VideoNumberTest extends TestSupport {
	@Test
	public void aFailedBindClosesTheLoadingSpinner() throws Exception {
		register(backend.addUser("观众", 0));
		VideoNumberActivity numbers = Robolectric.buildActivity(VideoNumberActivity.class).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// the bind request goes where nothing answers
		String host = System.getProperty("belnelio.host");
		System.setProperty("belnelio.host", "127.0.0.1:1");
		try {
			numbers.changeNumid("888888");
		} finally {
			System.setProperty("belnelio.host", host);
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
