/*
 * IUiListener for LivingOld that, on completion, shows the response's msg as a toast when ret is
 * non-zero and then reports a share result of "5" through LivingOld.onShareResult. Errors and
 * cancels are ignored.
 */
package com.belnelio.ui.live;

import com.belnelio.util.CommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
    final LivingOld living;

    private QqLoginListener(LivingOld livingOld) {
        living = livingOld;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    QqLoginListener(LivingOld livingOld, byte b) {
        this(livingOld);
    }

    @Override
    public final void onComplete(JSONObject jSONObject) {
        try {
            if (jSONObject.getInt("ret") != 0) {
                CommonUtils.showToast(living, jSONObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LivingOld.onShareResult(living, String.valueOf(5));
    }

    @Override
    public final void onError(UiError uiError) {
    }

    @Override
    public final void onCancel() {
    }
}
