package com.belnelio;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host glue (robolectric.properties): a Gallery scroll re-posts itself until its Scroller ends, and
 * the Scroller reads the clock, which Robolectric's paused looper holds still while it runs the due
 * messages; so each step here takes a frame's time, as it does on a device.
 */
@Implements(className = "android.widget.Gallery$FlingRunnable", isInAndroidSdk = false)
public class ShadowGalleryFling {
	@RealObject Object fling;

	@Implementation
	protected void run() {
		SystemClock.sleep(16);
		reflector(FlingReflector.class, fling).run();
	}

	@ForType(className = "android.widget.Gallery$FlingRunnable")
	interface FlingReflector {
		@Direct
		void run();
	}
}
