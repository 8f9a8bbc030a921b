/*
 * Binds to a remote service in a fixed helper package and forwards order info and a start request
 * to it over AIDL. The callback stored by setCallBack is registered when the connection arrives
 * and unregistered on unbind or disconnect, so it must be set before binding. pay and
 * notifyInstall do nothing until the connection is up.
 */
package com.belnelio.ui.cost.alipay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belnelio.aidl.IPayCallback;
import com.belnelio.aidl.IRemoteService;
import com.belnelio.aidl.IRemoteServiceStub;

public class AlipayPlugAPI {
	private Context cxt;

	public AlipayPlugAPI(Context cxt){
		this.cxt = cxt;
	}
	
	public static final String ACTION = "com.belnelio.helper.IRemoteService";

	private IRemoteService mIRemoteService = null;
	private IPayCallback mCallBack;
	/**
	 * onServiceConnected registers whatever value this field holds at that moment.
	 */
	public void setCallBack(IPayCallback callBack){
		mCallBack = callBack;
	}
	public void bindAlipayService() {
		// setPackage makes the intent explicit, so only a service in the helper package that
		// handles ACTION can answer; BIND_AUTO_CREATE starts it if needed.
		cxt.bindService(new Intent(ACTION).setPackage("com.belnelio.helper"), mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}
	public void unbindAlipayService() {
		try {
			if (mIRemoteService != null) {
				mIRemoteService.unregisterCallback(mCallBack);
			}
			cxt.unbindService(mServiceConnection);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			try {
				mIRemoteService.unregisterCallback(mCallBack);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			mIRemoteService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// asInterface wraps the binder in a proxy so the calls below go across processes.
			mIRemoteService = IRemoteServiceStub.asInterface(service);
			try {
				mIRemoteService.registerCallback(mCallBack);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Passes the order info to the helper service, if it is connected.
	 * 
	 * @throws RemoteException
	 */
	public void pay(String orderInfo) throws RemoteException {
		// Before a connection, or after a disconnect, the order info is silently dropped.
		if (mIRemoteService != null) {
			mIRemoteService.setToken(orderInfo);
		}
	}

	public void notifyInstall() throws RemoteException {
		if (mIRemoteService != null) {
			mIRemoteService.startService();
		}
	}
}
