package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;

import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.ui.ad.BannerActivity;

/**
 * Opens the banner's url in BannerActivity, with its title passed as "name".
 */
final class BannerClickListener
  implements View.OnClickListener
{
  final QQPayFragment fragment;
  private final AdvertisementInfo advertisement;

  BannerClickListener(QQPayFragment paramQQPayFragment, AdvertisementInfo paramAdvertisementInfo)
  {
    this.fragment = paramQQPayFragment;
    this.advertisement = paramAdvertisementInfo;
  }

  public final void onClick(View paramView)
  {
    // An empty url makes the click do nothing.
    if (!this.advertisement.getUrl().equals(""))
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this.fragment.getActivity(), BannerActivity.class);
      localIntent.putExtra("name", this.advertisement.getTitle());
      localIntent.putExtra("url", this.advertisement.getUrl());
      this.fragment.startActivity(localIntent);
    }
  }
}
