/*
 * Stores the Register data from a successful reply on the application instance. Other results
 * change nothing beyond the base handler's own handling.
 */
package com.belnelio.ui.hall;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;

final class SaveRegisterCallback extends JsonResponseHandler {
    final HallActivity activity;

    SaveRegisterCallback(HallActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse r) {
        super.onResponse(r);
        if (r.getResult() == 1) {
            // The cast happens only after result 1 is confirmed.
            RegResponse response1 = (RegResponse) r;
            Register register = response1.getData();
            BelneLioApplication.getInstance().setRegister(register);
        }
    }
}
