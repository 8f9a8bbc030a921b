/*
 * Wraps a binding to the remote service in the helper package. bind starts the connection, and
 * RemoteServiceConnection then fills service and registers listener. sendData and startPay forward
 * calls only once service is set. Call setListener before bind, because the listener is registered
 * when the connection arrives. unbind unregisters the listener and releases the binding.
 */
package com.belnelio.ui.cost.alipay;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.belnelio.aidl.IPayCallback;
import com.belnelio.aidl.IRemoteService;

/**
 * 控制支付宝服务
 *
 */
public final class AlipayServiceManager{
	
	IPayCallback listener;
	/**
	 * Stays null until onServiceConnected runs, so sendData and startPay silently do nothing
	 * before the binding completes.
	 */
	IRemoteService service = null;
	ServiceConnection connection = new RemoteServiceConnection(this);
	
	private Context context;
	
	public AlipayServiceManager(Context context){
		this.context = context;
	}
	
	/**
	 * 设置绑定服务回调接口
	 * @param listener
	 */
	public final void setListener(IPayCallback listener){
		this.listener = listener;
	}
	
	/**
	 * 绑定服务
	 */
	public final void bind(){
		// Android 5 and later bind only explicit intents, so the helper's package is named
		context.bindService(new Intent("com.belnelio.helper.IRemoteService").setPackage("com.belnelio.helper"), connection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * 解绑服务
	 */
	public final void unbind(){
		try {
			if(service != null){
				service.unregisterCallback(listener);
			}
			context.unbindService(connection);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送数据
	 * @param data
	 * @throws RemoteException 
	 */
	public final void sendData(String data) throws RemoteException{
		if(service != null){
			service.setToken(data);
		}
	}
	
	public final void startPay() throws RemoteException{
		if(service != null){
			service.startService();
		}
	}
}
