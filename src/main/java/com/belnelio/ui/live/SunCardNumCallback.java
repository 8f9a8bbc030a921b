package com.belnelio.ui.live;

import android.text.SpannableString;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SunAndCardNumResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

///
/// 获取阳光与武将数量信息
/// 
final class SunCardNumCallback extends JsonResponseHandler {
  final Living living;

  SunCardNumCallback(Living living, Class responseClass) {
    super(responseClass);
    this.living = living;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse baseResponse) {
    // On result 1, the server counts (for example sun 120 and hero_num 3) replace the card info
    // text; buildSunCardText also stores them in living.sunNum and living.cardNum.
    SunAndCardNumResponse response = (SunAndCardNumResponse) baseResponse;
    if (response.getResult() == 1) {
      int sun = response.getData().getSun();
      int heroNum = response.getData().getHero_num();
      SpannableString cardInfoNum = Living.buildSunCardText(living, sun, heroNum);
      this.living.cardInfoText.setText(cardInfoNum);
    }
  }

}
