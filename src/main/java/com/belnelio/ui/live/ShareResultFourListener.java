package com.belnelio.ui.live;

/**
 * Silent share callback that shows no toasts.
 */
final class ShareResultFourListener implements com.umeng.socialize.b.b.d {

    final Living living;

    ShareResultFourListener(Living living) {
        this.living = living;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int status,
                        com.umeng.socialize.bean.n entity) {
        // Reports "4" for every result, whatever the status.
        this.living.reportShare(String.valueOf(4));
    }
}
