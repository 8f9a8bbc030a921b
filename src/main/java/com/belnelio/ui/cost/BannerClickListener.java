/*
 * Handles a tap on a banner in QQPayFragment by opening BannerActivity, with the advertisement's
 * title and url passed as the extras "name" and "url".
 */
package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;

import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.ui.ad.BannerActivity;

final class BannerClickListener
  implements View.OnClickListener
{
  final QQPayFragment fragment;
  private final AdvertisementInfo advertisement;

  BannerClickListener(QQPayFragment fragment, AdvertisementInfo advertisement)
  {
    this.fragment = fragment;
    this.advertisement = advertisement;
  }

  public final void onClick(View view)
  {
    // An advertisement with an empty url makes the banner inert, so a tap on it does nothing.
    if (!this.advertisement.getUrl().equals(""))
    {
      Intent intent = new Intent();
      intent.setClass(this.fragment.getActivity(), BannerActivity.class);
      intent.putExtra("name", this.advertisement.getTitle());
      intent.putExtra("url", this.advertisement.getUrl());
      this.fragment.startActivity(intent);
    }
  }
}
