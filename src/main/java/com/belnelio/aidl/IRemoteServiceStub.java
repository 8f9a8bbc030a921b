/*
 * Receiving side of the remote service: onTransact checks each binder call against the descriptor,
 * unpacks its arguments, calls the abstract method a subclass implements and writes an empty
 * success reply. asInterface returns an object found under the descriptor in this process, and
 * otherwise wraps the binder in RemoteServiceProxy.
 */
package com.belnelio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class IRemoteServiceStub extends Binder implements
		IRemoteService {
	static final java.lang.String DESCRIPTOR = "com.belnelio.helper.IRemoteService";

	/**
	 * These codes must match the ones the calling side sends; if startService and setToken were
	 * swapped on one side, the wrong method would run.
	 */
	static final int TRANSACTION_startService = 1;
	static final int TRANSACTION_setToken = 2;
	static final int TRANSACTION_registerCallback = 3;
	static final int TRANSACTION_unregisterCallback = 4;

	public static IRemoteService asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof IRemoteService))) {
			return ((IRemoteService) iin);
		}
		return new RemoteServiceProxy(obj);
	}

	@Override
	public boolean onTransact(int code, android.os.Parcel data,
			android.os.Parcel reply, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString
			(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_startService: {
			data.enforceInterface(DESCRIPTOR);
			this.startService();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_setToken: {
			data.enforceInterface(DESCRIPTOR);
			String _arg0;
			_arg0 = data.readString();
			this.setToken(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_registerCallback: {
			data.enforceInterface(DESCRIPTOR);
			IPayCallback _arg0;
			// A callback binder from another process becomes an IPayCallbackProxy, and a null
			// binder becomes a null callback that is passed on as is.
			_arg0 = IPayCallbackStub.asInterface(data.readStrongBinder());
			this.registerCallback(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_unregisterCallback: {
			data.enforceInterface(DESCRIPTOR);
			IPayCallback _arg0;
			_arg0 = IPayCallbackStub
					.asInterface(data.readStrongBinder());
			this.unregisterCallback(_arg0);
			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled above go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
