package com.belnelio.ui.live;

/**
 * Silent share callback that shows no toasts.
 */
final class SinaWeiboShareResultListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final Living living;

    SinaWeiboShareResultListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int status,
                        com.umeng.socialize.bean.SocializeEntity entity) {
        // Reports "3" for every result, whatever the status, so failed shares are reported too.
        this.living.shareDiamondReward(String.valueOf(3));
    }
}
