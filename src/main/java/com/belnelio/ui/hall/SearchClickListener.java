package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.ui.search.SearchActivity;

final class SearchClickListener
  implements View.OnClickListener
{
  final GirlsFragment fragment;

  SearchClickListener(GirlsFragment paramGirlsFragment)
  {
    this.fragment = paramGirlsFragment;
  }

  public final void onClick(View paramView)
  {
    // Only Tencent-logged-in users open search; everyone else is sent to login.
    if (BelneLioApplication.getInstance().isTencentLoggedIn())
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.fragment.getActivity(), SearchActivity.class);
      fragment.startActivity(localIntent);
      return;
    }
    this.fragment.hallActivity.login();
  }
}
