/*
 * Item-click handler for a target dialog on the Living screen, where the position indexes parallel
 * name and id lists chosen by the construction-time mode. Mode 1 picks a chat target from the
 * private or public lists according to Living.chatType. Mode 0 picks a room from allNames and
 * displayRoomIds, and any other mode picks an anchor. The dialog is dismissed after every click.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class ChatTargetItemListener implements AdapterView.OnItemClickListener {
    final Living living;
    private final int mode;
    private final boolean showTitle;
    private final CommonDialog dialog;

    ChatTargetItemListener(Living living, int mode, boolean showTitle, CommonDialog dialog) {
        this.living = living;
        this.mode = mode;
        this.showTitle = showTitle;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 1) {
            // Only chat types "1" and "0" are handled; any other value changes nothing before the
            // dialog closes.
            if (living.chatType.equals("1")) {
                living.nameText2.setText(CommonUtils.truncateName(living.privateNames.get(position)));
                living.currentRoomName = living.privateIds.get(position);
                living.updateInputHint(3, living.nameText2.getText().toString());
            } else if (living.chatType.equals("0")) {
                // The "more" entry in the public list moves the pager to page 2 and clicks the
                // audience tab rather than choosing a target.
                if (living.publicIds.get(position).equals("more")) {
                    living.contentPager.setCurrentItem(2);
                    living.audienceText.performClick();
                } else {
                    living.nameText2.setText(CommonUtils.truncateName(living.publicNames.get(position)));
                    living.currentRoomName = living.publicIds.get(position);
                    living.updateInputHint(3, living.nameText2.getText().toString());
                }
            }
        } else if (mode == 0) {
            living.nameText.setText((CharSequence) living.allNames.get(position));
            living.currentRoomId = living.displayRoomIds.get(position);
        } else {
            if (showTitle) {
                String str = living.anchorNames.get(position);
                String substring;
                // Names longer than 8 characters show their first 7 plus "...", so a 10-character
                // name becomes 7 characters and "..."; null or short names pass through unchanged.
                if (living.anchorNames.get(position) == null || living.anchorNames.get(position).length() <= 8) {
                    substring = str;
                } else {
                    substring = new StringBuilder(String.valueOf(living.anchorNames.get(position).substring(0, 7))).append("...").toString();
                }
                living.sendToWhomCardText.setText(substring);
            }
            living.nameText.setText((CharSequence) living.anchorNames.get(position));
            living.currentRoomId2 = living.anchorRoomIds.get(position);
        }
        dialog.dismiss();
    }
}
