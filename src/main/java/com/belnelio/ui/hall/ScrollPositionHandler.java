package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;

final class ScrollPositionHandler extends Handler
{
  final GirlsFragment fragment;

  ScrollPositionHandler(GirlsFragment paramGirlsFragment)
  {
    this.fragment = paramGirlsFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    // obj must be an Integer, or this throws.
    int i = ((Integer)paramMessage.obj).intValue();
    if (i == 0)
    {
      this.fragment.listView.setSelection(i);
      this.fragment.loader.stop();
      return;
    }
    // Scrolls back about a tenth. Example: 25 gives 25 - 35/10 = 22, and 5 gives 5 - 1 = 4.
    int j = i - (i + 10) / 10;
    if (j < 0)
      j = 0;
    this.fragment.loader.index = j;
    this.fragment.listView.setSelection(j);
  }
}
