// Stand-in for the Tencent pay SDK's com.tencent.pay.api.IDDCPayApi: never charges, every payment
// request is answered as cancelled (not paid).
package com.tencent.pay.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class IDDCPayApi {
	/** Unipay's result code for a payment the user did not complete. */
	private static final int RESULT_CANCELLED = 2;
	private static final int PAY_STATE_CANCELLED = 1;

	private IDDCCallbackHandler callback;
	private boolean bound;

	public IDDCPayApi(Activity activity) {
	}

	public void registerCallback(IDDCCallbackHandler callback) {
		this.callback = callback;
	}

	public void bindService() {
		bound = true;
	}

	public void unbindService() {
		bound = false;
	}

	public void setEnv(String env) {
	}

	public void setOfferId(String offerId) {
	}

	public void prepare() {
	}

	public void requestPay(String userId, String userKey, String sessionId, String sessionType,
			String zoneId, String pf, String pfKey, String saveValue, byte[] resData)
			throws RemoteException {
		if (!bound || callback == null) {
			throw new RemoteException("pay service not bound");
		}
		final IDDCCallbackHandler handler = callback;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					handler.UnipayCallBack(RESULT_CANCELLED, 0, PAY_STATE_CANCELLED, 0, 0, "用户取消", "");
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
