/*
 * Service contract: set a token, start the service, and add or remove payment callbacks.
 */
package com.belnelio.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteService extends IInterface {
	void setToken(String deviceID) throws RemoteException;

	void startService() throws RemoteException;

	void registerCallback(IPayCallback cb) throws RemoteException;

	void unregisterCallback(IPayCallback cb) throws RemoteException;
}
