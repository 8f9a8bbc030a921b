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

  SunCardNumCallback(Living living, Class paramClass) {
    super(paramClass);
    this.living = living;
  }

  @Override
  public final void onFailure(Throwable paramThrowable, String paramString) {
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse) {
    // On result 1, the server counts (for example sun 120 and hero_num 3) replace the card info
    // text. living.sunNum and living.cardNum are not updated here.
    SunAndCardNumResponse response = (SunAndCardNumResponse) paramHttpBaseResponse;
    if (response.getResult() == 1) {
      int i = response.getData().getSun();
      int j = response.getData().getHero_num();
      SpannableString cardInfoNum = Living.buildSunCardText(living, i, j);
      this.living.cardInfoText.setText(cardInfoNum);
    }
  }

}
