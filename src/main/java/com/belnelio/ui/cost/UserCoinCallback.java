/*
 * Loads the user's coin balance into QQPayFragment.coinLeft and dismisses the host activity's
 * loading view while the fragment is still attached.
 */
package com.belnelio.ui.cost;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

final class UserCoinCallback extends JsonResponseHandler
{
  final QQPayFragment fragment;

  UserCoinCallback(QQPayFragment fragment, Class responseClass)
  {
    super(responseClass);
    this.fragment = fragment;
  }

  public final void onFailure(Throwable error, String content)
  {
    // getActivity() returns null once the fragment is detached; returning here skips the cast and
    // the toast on a null context.
    if (this.fragment.getActivity() == null)
      return;
    ((BaseActivity)this.fragment.getActivity()).dismissLoading();
    CommonUtils.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.failde_to_network));
  }

  public final void onResponse(HttpBaseResponse response)
  {
    if (this.fragment.getActivity() != null)
      ((BaseActivity)this.fragment.getActivity()).dismissLoading();
    UserCoinResponse userCoinResponse = (UserCoinResponse)response;
    if (userCoinResponse.getUserCoin() != null)
    {
      this.fragment.coinLeft = userCoinResponse.getUserCoin().getCoin();
      return;
    }
    // A reply with no user coin object sets the balance to "0", so every response updates
    // coinLeft.
    this.fragment.coinLeft = "0";
  }
}
