/*
 * Puts the tapped emotion into the chat input, or deletes backwards. The cell position and current
 * page give a 1-based index into faceTexts, and that text replaces the current selection. Only the
 * "face" set adds an inline image. The other sets only check that their GIF folder lists files
 * before inserting plain text.
 */
package com.belnelio.ui.live;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.c.ExpressionPrefs;
import com.belnelio.util.DeviceUtils;

final class EmotionGridClickListener implements AdapterView.OnItemClickListener {
	EmotionGridClickListener(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		int start = livingOld.chatInput.getSelectionStart();
		int end = livingOld.chatInput.getSelectionEnd();
		// Pages hold fourteen entries. Page 2 with position 3 gives index 2*14+3+1 = 32, which
		// reads faceTexts[31].
		int index = position + 1 + livingOld.emotionPageIndex * 14;
		SpannableStringBuilder builder = new SpannableStringBuilder("");
		if (index <= livingOld.faceTexts.length) {
			String faceText = livingOld.faceTexts[index - 1];
			builder = new SpannableStringBuilder(faceText);
			// Only "face" gets an ImageSpan. Its drawable comes from a resource named like
			// "face32", with its bounds shrunk by 5 pixels in each direction.
			if (livingOld.currentEmotionType.equals("face")) {
				String name = livingOld.currentEmotionType + (position + 1 + livingOld.emotionPageIndex * 14);
				Drawable d = livingOld.getDrawableRes(livingOld.getResourceId(name));
				d.setBounds(0, 0, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				builder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), 0, faceText.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				String path = null;
				if (livingOld.currentEmotionType.equals("tusiji")) {
					path = ExpressionPrefs.getInstance().getRabbitPath();
				} else if (livingOld.currentEmotionType.equals("jinguanzh")) {
					path = ExpressionPrefs.getInstance().getGoldcuratorPath();
				} else if (livingOld.currentEmotionType.equals("ali")) {
					path = ExpressionPrefs.getInstance().getOraccoondogPath();
				} else {
					path = ExpressionPrefs.getInstance().getChickenPath();
				}
				// A missing path or file list ends the tap and inserts nothing.
				if (path == null || DeviceUtils.listSortedGifPaths(path) == null) {
					return;
				}
			}
		}

		// every 15th cell, and any cell past the emotion list, deletes backwards
		if ((position + 1) % 15 != 0 && index <= livingOld.faceTexts.length) {
			livingOld.chatInput.getText().replace(start, end, builder);
		} else {
			// If the text before the cursor ends with "]" and contains "[", the text from the last
			// "[" to the cursor goes to deleteEmotion as one unit. Otherwise one character is
			// removed. Nothing happens when the cursor is at 0.
			int cursor = livingOld.chatInput.getSelectionStart();
			if (cursor != 0) {
				String value = livingOld.chatInput.getText().toString();
				String compare = value.substring(0, cursor);
				String end_ = compare.substring(compare.length() - 1);
				if (end_.equals("]") && compare.contains("[")) {
					String str = compare.substring(compare.lastIndexOf("["), cursor);
					livingOld.deleteEmotion(str, cursor);
				} else {
					livingOld.chatInput.getText().delete(cursor - 1, cursor);
				}
			}
		}
	}
}
