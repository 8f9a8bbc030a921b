package com.belnelio.ui.live;

/**
 * Silent share callback that shows no toasts.
 */
final class TencentWeiboShareResultListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {

    final Living living;

    TencentWeiboShareResultListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int status,
                        com.umeng.socialize.bean.SocializeEntity entity) {
        // Reports "4" for every result, whatever the status.
        this.living.shareDiamondReward(String.valueOf(4));
    }
}
