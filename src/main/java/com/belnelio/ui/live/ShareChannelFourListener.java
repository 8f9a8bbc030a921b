package com.belnelio.ui.live;

final class ShareChannelFourListener implements com.umeng.socialize.b.b.d {
    final LivingOld livingOld;

    ShareChannelFourListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(int code, com.umeng.socialize.bean.n entity) {
        // Reports "4" for every code, with no toast.
        livingOld.reportShare(String.valueOf(4));
    }
}
