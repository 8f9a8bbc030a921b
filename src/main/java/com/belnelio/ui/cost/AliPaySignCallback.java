package com.belnelio.ui.cost;

import android.os.Message;

import com.belnelio.aidl.IPayCallbackStub;

/**
 * Receives the signed order and passes it to the fragment's handler, which verifies it.
 */
final class AliPaySignCallback extends IPayCallbackStub
{
  final AliplayFragment fragment;

  AliPaySignCallback(AliplayFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onPayResult(String signContent, String sign, String orderId)
  {
    this.fragment.logger.info("callback signContent :" + signContent);
    this.fragment.logger.info("callback sign :" + sign);
    this.fragment.logger.info("callback orderId :" + orderId);
    Message msg = this.fragment.handler.obtainMessage(0);
    // The array order is signContent, sign, orderId; SignResultHandler reads them by index.
    msg.obj = new String[] { signContent, sign, orderId };
    this.fragment.handler.sendMessage(msg);
  }
}
