/*
 * Share result listener: a nonzero "ret" shows the returned "msg" as a toast.
 * shareDiamondReward("5") then runs whatever the result, even when reading the JSON fails, and
 * errors and cancels are ignored.
 */
package com.belnelio.ui.live;

import org.json.JSONException;
import org.json.JSONObject;

import com.belnelio.util.CommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {
	final Living living;

	QqShareListener(Living living) {
		this.living = living;
	}

	QqShareListener(Living living, byte b) {
		this(living);
	}

	@Override
	public final void onComplete(JSONObject obj) {
		try {
			int shareResult = obj.getInt("ret");
			if (shareResult != 0) {
				CommonUtils.showToast(living, obj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		living.shareDiamondReward(String.valueOf(5));
	}

	@Override
	public final void onError(UiError uiError) {
	}

	@Override
	public final void onCancel() {
	}
}
