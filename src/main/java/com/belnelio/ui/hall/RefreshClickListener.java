package com.belnelio.ui.hall;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final GirlsFragment fragment;

  RefreshClickListener(GirlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    // Reloads the list with the loading dialog.
    fragment.loadEmcees(true);
  }
}
