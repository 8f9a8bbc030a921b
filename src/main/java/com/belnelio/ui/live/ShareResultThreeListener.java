package com.belnelio.ui.live;

/**
 * Silent share callback that shows no toasts.
 */
final class ShareResultThreeListener implements com.umeng.socialize.b.b.d {

    final Living living;

    ShareResultThreeListener(Living living) {
        this.living = living;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int status,
                        com.umeng.socialize.bean.n entity) {
        // Reports "3" for every result, whatever the status, so failed shares are reported too.
        this.living.reportShare(String.valueOf(3));
    }
}
