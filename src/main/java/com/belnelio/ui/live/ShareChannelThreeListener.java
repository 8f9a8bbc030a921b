package com.belnelio.ui.live;

/**
 * Reports a share with channel "3" when a share completes. It does this whatever the result code,
 * and without any toast.
 */
final class ShareChannelThreeListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
    final LivingOld livingOld;

    ShareChannelThreeListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int code, com.umeng.socialize.bean.SocializeEntity entity) {
        livingOld.reportShare(String.valueOf(3));
    }
}
