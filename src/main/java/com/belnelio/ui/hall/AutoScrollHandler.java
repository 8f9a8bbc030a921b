package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler
{
  final GirlsFragment fragment;

  AutoScrollHandler(GirlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 127:
    }
    // Key 22 is DPAD_RIGHT, which advances the banner one page.
    this.fragment.banner.onKeyDown(22, null);
    // Reposts itself every 3 s until message 127 is removed.
    fragment.bannerHandler.sendEmptyMessageDelayed(127, 3000L);
  }
}
