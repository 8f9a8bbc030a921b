/*
 * Reacts to a kick notice delivered through ChangeListener. When the notice's target uid matches
 * the logged-in user, it records a kicked-out flag and message on the application object and
 * leaves the live screen.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.KickUserResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class KickedOutListener implements ChangeListener {

    final Living living;

    KickedOutListener(Living living) {
        this.living = living;
    }

    @Override
    public void notifyChanged(Object object) {
        // Any object other than a KickUserResponse throws ClassCastException here; a null is
        // skipped by the check below.
        KickUserResponse response = (KickUserResponse) object;
        String uid = String.valueOf(BelneLioApplication
                .getInstance().getRegister().getUid());
        if (response != null) {
            if (response.getTuid().equals(uid)) {
                // The "X" in the kick_out string is replaced by the sender's nickname with
                // whitespace removed.
                String message = living.getString(R.string.kick_out)
                        .replace("X",
                                CommonUtils.removeWhitespace(response
                                        .getFnickname()));
                // resumeCount is raised from 0 to 1 only; a nonzero count is left as it is.
                if (BelneLioApplication.getInstance().resumeCount == 0) {
                    BelneLioApplication.getInstance().resumeCount = 1;
                }
                BelneLioApplication.getInstance().kickedOut = true;
                BelneLioApplication.getInstance().kickedMessage = message;
                living.exitLiving();
            }

        }
    }
}
