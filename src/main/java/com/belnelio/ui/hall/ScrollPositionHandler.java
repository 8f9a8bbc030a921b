/*
 * Moves the fragment's list to the position carried as an Integer in each message and keeps the
 * loader's index in step.
 */
package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;

final class ScrollPositionHandler extends Handler
{
  final GirlsFragment fragment;

  ScrollPositionHandler(GirlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void handleMessage(Message msg)
  {
    int position = ((Integer)msg.obj).intValue();
    if (position == 0)
    {
      this.fragment.listView.setSelection(position);
      this.fragment.loader.stop();
      return;
    }
    // Steps back about one row per ten: 25 gives 25 - 35/10 = 22, 5 gives 4.
    int target = position - (position + 10) / 10;
    if (target < 0)
      target = 0;
    this.fragment.loader.index = target;
    this.fragment.listView.setSelection(target);
  }
}
