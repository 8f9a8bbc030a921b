package com.belnelio.ui.live;

final class ShareChannelThreeListener implements com.umeng.socialize.b.b.d {
    final LivingOld livingOld;

    ShareChannelThreeListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int code, com.umeng.socialize.bean.n entity) {
        // Reports "3" for every code, success or not, with no toast.
        livingOld.reportShare(String.valueOf(3));
    }
}
