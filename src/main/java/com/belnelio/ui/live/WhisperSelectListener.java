/*
 * Handles a tapped name span of the form uid@nickname. It stores the target and opens the user
 * action dialog, or shows a toast when the uid is the current user's.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.OnSpanClickListener;

final class WhisperSelectListener implements OnSpanClickListener {
    final LivingOld living;

    WhisperSelectListener(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onSpanClick(String paramString) {
        // A string without '@' gives index -1 and substring throws; the uid part must parse as an
        // integer.
        int i = paramString.indexOf("@");
        living.targetUid = paramString.substring(0, i);
        if (Integer.parseInt(living.targetUid) == BelneLioApplication.getInstance().getRegister().getUid()) {
            CommonUtils.showToast(living, living.getString(R.string.dialog_cannot_oper_to_self));
        } else {
            living.targetNickname = paramString.substring(i + 1, paramString.length());
            living.showUserActionDialog(living.targetNickname, living.targetUid, false);
        }
    }
}
