package com.belnelio.ui.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Feedback: a line sent is listed (and stays listed on the next visit); an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	static Backend backend;

	@BeforeClass
	public static void startBackend() {
		backend = Backend.start();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	static List<String> lines(FeedbackActivity feedback) {
		List<String> lines = new ArrayList<>();
		ListView list = feedback.listView;
		for (int i = 0; i < list.getChildCount(); i++) lines.add(((TextView) list.getChildAt(i).findViewById(R.id.msg)).getText().toString());
		return lines;
	}

	@Test
	public void aLineSentIsListedAndAnEmptyOneIsRefused() throws Exception {
		backend.reset();
		int uid = backend.addUser("小明", 0);
		BelneLioApplication.getInstance().setRegister(new Gson().fromJson(backend.register(uid), Register.class));
		backend.answerFeedback(uid, "您好，有什么可以帮您？");

		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		waitFor(() -> lines(feedback).equals(List.of("您好，有什么可以帮您？")));

		EditText input = (EditText) feedback.findViewById(R.id.content_edit);
		input.setText("   ");
		feedback.findViewById(R.id.send).performClick();
		assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.sendButton.isEnabled());

		input.setText("希望多一些唱歌的主播");
		feedback.findViewById(R.id.send).performClick();
		waitFor(() -> lines(feedback).size() == 2 && feedback.sendButton.isEnabled());
		assertEquals("希望多一些唱歌的主播", lines(feedback).get(1));
		assertEquals("", input.getText().toString());

		FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		waitFor(() -> lines(again).size() == 2);
		assertEquals(List.of("您好，有什么可以帮您？", "希望多一些唱歌的主播"), lines(again));
	}
}
