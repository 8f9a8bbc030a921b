/*
 * Handles a click on the VIP say option. It stores CommonUtils.firstNonZero of the registered
 * user's three vip values in vipLevel. A result of 0 shows the not-VIP toast and falls back to
 * showPublicChat. Any other value enables the VIP say type and sets sayType to "1".
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.util.CommonUtils;

final class VipCheckClickListener2 implements
        View.OnClickListener {

    final LivingOld livingOld;

    VipCheckClickListener2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View v) {
        Register mRegister = BelneLioApplication.getInstance().getRegister();
        livingOld.vipLevel = CommonUtils.firstNonZero(
                mRegister.getVip1(), mRegister.getVip2(),
                mRegister.getVip3());
        if (livingOld.vipLevel == 0) {
            CommonUtils.showToast(livingOld, livingOld
                    .getString(R.string.is_not_vip_quitesay_click_toast));
            livingOld.showPublicChat();
        } else {
            livingOld.updateSayType(true);
            livingOld.sayType = "1";
        }
    }
}
