package com.belnelio.ui.hall;

import android.view.View;

final class RefreshClickListener
  implements View.OnClickListener
{
  final GirlsFragment fragment;

  RefreshClickListener(GirlsFragment paramGirlsFragment)
  {
    this.fragment = paramGirlsFragment;
  }

  public final void onClick(View paramView)
  {
    // Reloads the list with the loading dialog.
    fragment.loadEmcees(true);
  }
}
