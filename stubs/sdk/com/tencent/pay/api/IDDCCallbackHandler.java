// Stand-in for the Tencent pay SDK's com.tencent.pay.api.IDDCCallbackHandler (the pay service's answers).
package com.tencent.pay.api;

import android.os.RemoteException;

public interface IDDCCallbackHandler {
	void UnipayNeedLogin() throws RemoteException;

	void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum,
			String resultMsg, String extendInfo) throws RemoteException;
}
