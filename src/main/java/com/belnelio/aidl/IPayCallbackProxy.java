/*
 * Caller side of the payment callback: it writes the interface token and the three strings into a
 * parcel, sends them through the remote binder as a blocking call, and rethrows any exception the
 * receiver wrote back.
 */
package com.belnelio.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IPayCallbackProxy implements IPayCallback {
	private IBinder mRemote;

	IPayCallbackProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public void onPayResult(String payProvider, String rechargeId,
			String resultCode) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IPayCallbackStub.DESCRIPTOR);
			data.writeString(payProvider);
			data.writeString(rechargeId);
			data.writeString(resultCode);
			mRemote.transact(IPayCallbackStub.TRANSACTION_onPayResult, data,
					reply, 0);
			reply.readException();
		} finally {
			// Both pooled parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
	}

}
