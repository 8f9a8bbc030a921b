/*
 * Handles the server reply to buying a field for the LivingOld screen. The loading indicator is
 * dismissed first. On result 1, the first field with status -2 at index 2 or later becomes status
 * -1 and the farm grid adapter is refreshed. Any other result shows the reply message as a toast,
 * and a network failure shows a fixed error toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.BuyFieldResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuyFieldCallback2 extends JsonResponseHandler {
    final LivingOld living;

    BuyFieldCallback2(LivingOld livingOld, Class<BuyFieldResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        BuyFieldResponse buyFieldResponse = (BuyFieldResponse) httpBaseResponse;
        living.dismissLoading();
        if (buyFieldResponse.getResult() == 1) {
            if (living.farmFields != null) {
                // Scanning starts at index 2, so the first two fields are never touched here. At
                // most one field changes per reply, since the method returns right after the first
                // match.
                for (int i = 2; i < living.farmFields.size(); i++) {
                    if (living.farmFields.get(i).getStatus() == -2) {
                        living.farmFields.get(i).setStatus(-1);
                        living.farmAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
            return;
        }
        CommonUtils.showToast(living, buyFieldResponse.getMsg());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
