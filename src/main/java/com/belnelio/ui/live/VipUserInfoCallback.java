/*
 * Receives the VIP info response and, on result 1, passes its data to Living.showVipBadges. Other
 * results are dropped without a message, and a network failure shows the generic network toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

///
/// 获取VIP信息
/// 
final class VipUserInfoCallback extends JsonResponseHandler {
  final Living living;

  VipUserInfoCallback(Living living, Class responseClass) {
    super(responseClass);
    this.living = living;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse response) {
    VipUserInfoResponse info = (VipUserInfoResponse) response;
    // The if has no braces, so only the showVipBadges call depends on the result.
    if (info.getResult() == 1)
      Living.showVipBadges(living, info.getData());
  }

}
