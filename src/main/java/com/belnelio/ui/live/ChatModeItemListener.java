/*
 * Item-click handler for a selection dialog on the LivingOld screen. The mode given at
 * construction picks which pair of parallel name and id lists the clicked position indexes, and
 * the choice is written back into LivingOld's fields. Mode 1 sets the chat target, mode 0 the gift
 * target, and any other mode the anchor. The dialog is dismissed after every click.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class ChatModeItemListener implements AdapterView.OnItemClickListener {
    final LivingOld living;
    private final int mode;
    private final boolean showTitle;
    private final CommonDialog dialog;

    ChatModeItemListener(LivingOld livingOld, int i, boolean z, CommonDialog commonDialog) {
        living = livingOld;
        mode = i;
        showTitle = z;
        dialog = commonDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (mode == 1) {
            // A "more" id at this position opens the audience page instead of picking a target.
            if (((String) living.chatTargetIds.get(i)).equals("more")) {
                living.contentPager.setCurrentItem(2);
                living.audienceText.performClick();
            } else {
                living.chatTargetText.setText(CommonUtils.truncateName((String) living.chatTargetNames.get(i)));
                living.chatTargetId = (String) living.chatTargetIds.get(i);
                living.setChatHint(3, living.chatTargetText.getText().toString());
            }
        } else if (mode == 0) {
            living.targetNameText.setText((CharSequence) living.giftTargetNames.get(i));
            living.giftTargetId = (String) living.giftTargetIds.get(i);
        } else {
            if (showTitle) {
                String str = (String) living.anchorNames.get(i);
                // Names over 8 characters are cut to 7 plus "...", so "abcdefghi" becomes
                // "abcdefg..."; a name of exactly 8 is kept, and targetNameText below always gets
                // the full name.
                if (living.anchorNames.get(i) != null && ((String) living.anchorNames.get(i)).length() > 8) {
                    str = new StringBuilder(String.valueOf(((String) living.anchorNames.get(i)).substring(0, 7))).append("...").toString();
                }
                living.anchorNameText.setText(str);
            }
            living.targetNameText.setText((CharSequence) living.anchorNames.get(i));
            living.anchorId = (String) living.anchorIds.get(i);
        }
        dialog.dismiss();
    }
}
