/*
 * Receives the sign result through an IPayCallbackStub and logs it. It then forwards signContent,
 * sign and orderId as message 0 to the fragment's handler, so verification runs on that handler's
 * thread rather than the calling one.
 */
package com.belnelio.ui.cost;

import android.os.Message;

import com.belnelio.aidl.IPayCallbackStub;

final class AliPaySignCallback extends IPayCallbackStub
{
  final AliplayFragment fragment;

  AliPaySignCallback(AliplayFragment paramAliplayFragment)
  {
    this.fragment = paramAliplayFragment;
  }

  public final void onPayResult(String paramString1, String paramString2, String paramString3)
  {
    this.fragment.logger.info("callback signContent :" + paramString1);
    this.fragment.logger.info("callback sign :" + paramString2);
    this.fragment.logger.info("callback orderId :" + paramString3);
    Message localMessage = this.fragment.handler.obtainMessage(0);
    // The receiver reads these three strings by index, so their order matters.
    localMessage.obj = new String[] { paramString1, paramString2, paramString3 };
    this.fragment.handler.sendMessage(localMessage);
  }
}
