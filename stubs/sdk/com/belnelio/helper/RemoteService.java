// Stand-in for the pay helper app (package com.belnelio.helper): the remote service the app binds with
// the action com.belnelio.helper.IRemoteService. It never pays: each order handed over is answered as
// cancelled (Alipay's status 6001), with the order string given back, and installing Alipay does nothing.
package com.belnelio.helper;

import android.os.IBinder;
import android.os.RemoteException;

import com.belnelio.aidl.IPayCallback;
import com.belnelio.aidl.IRemoteServiceStub;

import java.util.ArrayList;
import java.util.List;

public class RemoteService extends IRemoteServiceStub {
	private final List<IPayCallback> callbacks = new ArrayList<IPayCallback>();

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public void setToken(String orderInfo) throws RemoteException {
		for (IPayCallback cb : new ArrayList<IPayCallback>(callbacks))
			cb.onPayResult("resultStatus={6001}", "", orderInfo);
	}

	@Override
	public void startService() {
	}

	@Override
	public void registerCallback(IPayCallback cb) {
		if (cb != null)
			callbacks.add(cb);
	}

	@Override
	public void unregisterCallback(IPayCallback cb) {
		callbacks.remove(cb);
	}
}
