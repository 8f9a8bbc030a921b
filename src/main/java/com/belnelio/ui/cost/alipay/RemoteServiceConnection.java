/*
 * Completes the binding for AlipayServiceManager. On connect it turns the binder into the service
 * interface, stores it on the owner and registers the owner's listener. On disconnect it
 * unregisters that listener and clears the owner's connection. Remote failures are only logged.
 */
package com.belnelio.ui.cost.alipay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belnelio.aidl.IRemoteServiceStub;

final class RemoteServiceConnection implements ServiceConnection {

	final AlipayServiceManager owner;

	RemoteServiceConnection(AlipayServiceManager alipayServiceManager) {
		owner = alipayServiceManager;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		try {
			owner.service.unregisterCallback(owner.listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		owner.connection = null;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.service = IRemoteServiceStub.asInterface(service);
		try {
			owner.service.registerCallback(owner.listener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
