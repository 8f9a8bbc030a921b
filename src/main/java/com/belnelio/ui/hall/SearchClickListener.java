/*
 * Opens SearchActivity only when the application reports a Tencent login. Otherwise the click
 * calls the hall activity's login and opens nothing.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.ui.search.SearchActivity;

final class SearchClickListener
  implements View.OnClickListener
{
  final GirlsFragment fragment;

  SearchClickListener(GirlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if (BelneLioApplication.getInstance().isTencentLoggedIn())
    {
      Intent intent = new Intent();
      intent.setClass(this.fragment.getActivity(), SearchActivity.class);
      fragment.startActivity(intent);
      return;
    }
    this.fragment.hallActivity.login();
  }
}
