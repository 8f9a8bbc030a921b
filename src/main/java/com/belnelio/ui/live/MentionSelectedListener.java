package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.OnSpanClickListener;

/**
 * 公聊天框@某人的监听器
 * 
 * */
final class MentionSelectedListener implements OnSpanClickListener {
    final Living living;

    MentionSelectedListener(Living living) {
        this.living = living;
    }

    /**
     * Expects "id@nickname". With no @, indexOf is -1 and substring throws, and the id part must
     * parse as an int. anchorId is set before the self check, so it stays set even when the
     * menu is refused.
     */
    @Override
    public final void onSpanClick(String mentionString) {
        int splitIndex = mentionString.indexOf("@");
        living.anchorId = mentionString.substring(0, splitIndex);
        if (Integer.parseInt(living.anchorId) == BelneLioApplication.getInstance().getRegister().getUid()) {
            CommonUtils.showToast(living, living.getString(R.string.dialog_cannot_oper_to_self));
            return;
        }
        living.anchorName = mentionString.substring(splitIndex + 1, mentionString.length());
        living.showActionMenu(living.anchorName, living.anchorId, false);
    }
}
