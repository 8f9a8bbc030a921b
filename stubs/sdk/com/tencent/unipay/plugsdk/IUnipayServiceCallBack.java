// Stand-in for the Tencent pay SDK's com.tencent.unipay.plugsdk.IUnipayServiceCallBack and its Stub,
// the base class an app extends to receive pay results.
package com.tencent.unipay.plugsdk;

import android.os.Binder;

import com.tencent.pay.api.IDDCCallbackHandler;

public interface IUnipayServiceCallBack extends IDDCCallbackHandler {
	abstract class Stub extends Binder implements IUnipayServiceCallBack {
	}
}
