package com.belnelio.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IRemoteService, used when the binder lives in another process (the pay helper).
 */
final class RemoteServiceProxy implements IRemoteService {
	private IBinder mRemote;

	RemoteServiceProxy(IBinder remote) {
		mRemote = remote;
	}

	public IBinder asBinder() {
		return mRemote;
	}

	public void setToken(String deviceID) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IRemoteServiceStub.DESCRIPTOR);
			data.writeString(deviceID);
			mRemote.transact(IRemoteServiceStub.TRANSACTION_setToken, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void startService() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IRemoteServiceStub.DESCRIPTOR);
			mRemote.transact(IRemoteServiceStub.TRANSACTION_startService, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void registerCallback(IPayCallback cb) throws RemoteException {
		transactCallback(IRemoteServiceStub.TRANSACTION_registerCallback, cb);
	}

	public void unregisterCallback(IPayCallback cb) throws RemoteException {
		transactCallback(IRemoteServiceStub.TRANSACTION_unregisterCallback, cb);
	}

	// The stub reads the callback back with readStrongBinder.
	private void transactCallback(int code, IPayCallback cb) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(IRemoteServiceStub.DESCRIPTOR);
			data.writeStrongBinder(cb != null ? cb.asBinder() : null);
			mRemote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
