/*
 * Pages the fragment's banner on a timer: a message with code 127 moves the banner one page right,
 * then re-posts 127 to bannerHandler 3000 ms later; other codes do nothing.
 */
package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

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
    // DPAD_RIGHT advances the banner one page.
    this.fragment.banner.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    fragment.bannerHandler.sendEmptyMessageDelayed(127, 3000L);
  }
}
