/*
 * Inserts a tapped emotion into the chat input, or removes text before the cursor for the delete
 * cell or an empty cell. The cell position and living.emotionPageIndex give a 1-based index into
 * living.currentEmotionNames. The name at that index becomes the inserted text. Type "face" gets a
 * static image span over it, and any other type gets a GIF span read from that pack's directory.
 * The GIF for index n is the n-th path returned by DeviceUtils.listSortedGifPaths, so the sorted
 * listing must follow the same order as the names.
 */
package com.belnelio.ui.live;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.c.ExpressionPrefs;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.CenteredImageSpan;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

final class EmotionItemClickListener implements AdapterView.OnItemClickListener
{
    final Living living;

    EmotionItemClickListener(Living living)
    {
        this.living = living;
    }

    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        // The selection is read before any edit. The emotion then replaces any selected text, or
        // is inserted at the cursor when both ends are equal.
        int selectionStart = living.chatInput.getSelectionStart();
        int selectionEnd = living.chatInput.getSelectionEnd();
        // Each page holds 20 emotions, so the 1-based index is position + 1 + 20 × page. For
        // example, page 2 and cell 4 give 45.
        int emotionIndex = position + 1 + 20 * living.emotionPageIndex;
        SpannableStringBuilder emotionText = new SpannableStringBuilder("");
        if (emotionIndex <= living.currentEmotionNames.length)
        {
            String name = living.currentEmotionNames[emotionIndex - 1];
            emotionText = new SpannableStringBuilder(name);
            if (living.emotionType.equals("face"))
            {
                // The resource name is the type plus the same 1-based index, e.g. "face45" for
                // page 2, cell 4.
                Drawable drawable = living.getDrawableRes(Living.getDrawableId(living, (new StringBuilder(String.valueOf(living.emotionType))).append(1 + position + 20 * living.emotionPageIndex).toString()));
                // The span is drawn 5 px narrower and 5 px shorter than the image's intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                emotionText.setSpan(new ImageSpan(drawable, 0), 0, name.length(), 33);
            } else
            {
                String gifDir;
                if (living.emotionType.equals("tusiji"))
                {
                    gifDir = ExpressionPrefs.getInstance().getRabbitPath();
                } else
                if (living.emotionType.equals("jinguanzh"))
                {
                    gifDir = ExpressionPrefs.getInstance().getGoldcuratorPath();
                } else
                if (living.emotionType.equals("ali"))
                {
                    gifDir = ExpressionPrefs.getInstance().getOraccoondogPath();
                } else
                {
                    // Any type other than face, tusiji, jinguanzh or ali reads its GIFs from the
                    // chicken path.
                    gifDir = ExpressionPrefs.getInstance().getChickenPath();
                }
                // A missing directory, a null listing or an unreadable GIF each return before
                // anything is inserted or deleted.
                if (gifDir == null)
                {
                    return;
                }
                String gifPaths[] = DeviceUtils.listSortedGifPaths(gifDir);
                if (gifPaths == null)
                {
                    return;
                }
                GifDrawable gifDrawable;
                try
                {
                    gifDrawable = new GifDrawable(gifPaths[emotionIndex - 1]);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    gifDrawable = null;
                }
                if (gifDrawable == null)
                {
                    return;
                }
                gifDrawable.setBounds(0, 0, gifDrawable.getIntrinsicWidth() - 5, gifDrawable.getIntrinsicHeight() - 5);
                emotionText.setSpan(new CenteredImageSpan(gifDrawable), 0, name.length(), 33);
            }
        }
        // Position 20, the 21st cell of a page, is the delete key. A cell whose index lies past
        // the end of the name array also falls through to the delete path below.
        if ((position + 1) % 21 != 0 && emotionIndex <= living.currentEmotionNames.length)
        {
            living.chatInput.getText().replace(selectionStart, selectionEnd, emotionText);
            return;
        }
        // the delete key: removes a whole "[...]" tag or a single character before the cursor
        int cursor = living.chatInput.getSelectionStart();
        // With the cursor at 0 there is nothing before it, so nothing is removed.
        if (cursor != 0)
        {
            String textBefore = living.chatInput.getText().toString().substring(0, cursor);
            // textBefore is not empty here because cursor is above 0. For "hi[smile]" with cursor
            // 9, the tag "[smile]" goes to deleteInputEmotion; text not ending in "]" loses only
            // its last character.
            if (textBefore.substring(-1 + textBefore.length()).equals("]") && textBefore.contains("["))
            {
                String tag = textBefore.substring(textBefore.lastIndexOf("["), cursor);
                living.deleteInputEmotion(tag, cursor);
                return;
            } else
            {
                living.chatInput.getText().delete(cursor - 1, cursor);
                return;
            }
        }
    }
}
