package com.belnelio.ui.live;

import android.widget.Toast;

import com.belnelio.R;

/**
 * Share callback like the first one, but it reports share number "2" on success.
 */
final class WeixinCircleShareResultListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final Living living;

    WeixinCircleShareResultListener(Living living) {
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
        // Only status 200 counts as success and is reported; every other status shows the failed
        // toast.
        if (status == 200) {
            Toast.makeText(this.living, living.getString(R.string.share_success),
                    Toast.LENGTH_SHORT).show();
            // This listener's number is "2"; the others send "1", "3" and "4".
            this.living.shareDiamondReward(String.valueOf(2));
        } else {
            if (status == -101) {
                this.living.getString(R.string.no_authorize);
            }
            Toast.makeText(this.living, living.getString(R.string.share_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
