/*
 * Binder callback contract that carries a payment result as provider, recharge id and result code.
 */
package com.belnelio.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPayCallback extends IInterface {
	void onPayResult(String payProvider, String rechargeId, String resultCode)
			throws RemoteException;
}
