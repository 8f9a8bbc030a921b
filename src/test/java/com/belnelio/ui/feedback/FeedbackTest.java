package com.belnelio.ui.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** Feedback: a line sent is listed (and stays listed on the next visit); an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends TestSupport {
	static List<String> lines(FeedbackActivity feedback) {
		List<String> lines = new ArrayList<>();
		ListView list = feedback.listView;
		for (int i = 0; i < list.getChildCount(); i++) lines.add(((TextView) list.getChildAt(i).findViewById(R.id.msg)).getText().toString());
		return lines;
	}

	@Test
	public void aLineSentIsListedAndAnEmptyOneIsRefused() throws Exception {
		int uid = backend.addUser("小明", 0);
		register(uid);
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
