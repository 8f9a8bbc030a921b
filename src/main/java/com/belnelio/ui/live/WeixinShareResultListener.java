package com.belnelio.ui.live;

import android.widget.Toast;

import com.belnelio.R;

/**
 * Share callback that toasts the start and the result, and reports share number "1" on success.
 */
final class WeixinShareResultListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final Living living;

    WeixinShareResultListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onStart() {
        Toast.makeText(this.living, living.getString(R.string.share_start),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int status,
                        com.umeng.socialize.bean.SocializeEntity entity) {
        // Only status 200 counts as success; every other status, -101 included, ends in the failed
        // toast.
        if (status == 200) {
            Toast.makeText(this.living, living.getString(R.string.share_success),
                    Toast.LENGTH_SHORT).show();
            // Each share listener reports its own number; this one sends "1".
            this.living.shareDiamondReward(String.valueOf(1));
        } else {
            if (status == -101) {
                this.living.getString(R.string.no_authorize);
            }
            Toast.makeText(this.living, living.getString(R.string.share_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
