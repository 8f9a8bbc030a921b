package com.belnelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import backend.Backend;

/**
 * The start, not a test (left out of the plain test run; `mvn -q test -Dtest=AppStart`): starts the
 * backend replacement, launches StartActivity, lets the main looper run while the network answers,
 * follows each activity the app starts and saves one PNG per screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@BeforeClass
	public static void backend() {
		// before the application reads its hosts
		Backend.start();
	}

	@Test
	public void start() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		// frames follow the clock, as on a device (the splash animates with 0 ms frames)
		ShadowChoreographer.setPaused(true);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		for (int n = 1; activity != null; n++) {
			Intent next = null;
			// up to 6 s of app time, while the network answers
			for (int i = 0; i < 60 && next == null; i++) {
				Thread.sleep(30);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				next = app.getNextStartedActivity();
			}
			String name = activity.getClass().getSimpleName();
			View v = activity.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
			try (FileOutputStream o = new FileOutputStream(new File(dir, n + "-" + name + ".png"))) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
			System.out.println(activity.getClass().getName());
			activity = next == null ? null : (Activity) Robolectric
					.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		}
	}
}
