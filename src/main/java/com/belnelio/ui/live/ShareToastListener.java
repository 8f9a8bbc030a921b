package com.belnelio.ui.live;

import android.widget.Toast;

import com.belnelio.R;

/**
 * Shows toasts when a share starts and when it finishes, and reports channel "1" only on success.
 */
final class ShareToastListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
    final LivingOld livingOld;

    ShareToastListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onStart() {
        Toast.makeText(livingOld, livingOld.getString(R.string.share_start), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
        // Only code 200 counts as success and is reported. Every other code gets the failure toast
        // and no report.
        if(code == 200) {
            Toast.makeText(livingOld, livingOld.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
            livingOld.reportShare(String.valueOf(1));
        } else {
            if(code == -101) {
                livingOld.getString(R.string.no_authorize);
            }

            Toast.makeText(livingOld, livingOld.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
        }

    }
}
