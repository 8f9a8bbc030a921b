/*
 * Receiving side of the payment callback: a subclass implements onPayResult, and onTransact
 * unpacks incoming binder calls and hands them to it. A holder of a binder uses asInterface to
 * call the object directly when it lives in the same process, and through IPayCallbackProxy
 * otherwise.
 */
package com.belnelio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class IPayCallbackStub extends Binder implements IPayCallback {

	/**
	 * Must equal the token the proxy writes, because enforceInterface rejects a call that carries
	 * a different one.
	 */
	static final java.lang.String DESCRIPTOR = "com.belnelio.helper.IPayCallback";

	static final int TRANSACTION_onPayResult = 1;

	public IPayCallbackStub() {
		// Registering under the descriptor lets queryLocalInterface find this object, so a caller
		// in the same process skips the parcel.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Cast an IBinder object into an IPayCallback interface, generating a proxy
	 * if needed.
	 */
	public static IPayCallback asInterface(android.os.IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IPayCallback))) {
			return ((IPayCallback) iin);
		}
		return new IPayCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_onPayResult: {
			data.enforceInterface(DESCRIPTOR);
			// The strings are read in the order the proxy writes them; changing the order on only
			// one side would mix up provider, recharge id and result code.
			String payTypeStr = data.readString();
			String outTradeNo = data.readString();
			String status = data.readString();

			this.onPayResult(payTypeStr, outTradeNo, status);
			reply.writeNoException();
			return true;
		}
		default: {
			return super.onTransact(code, data, reply, flags);
		}
		}
	}

}
