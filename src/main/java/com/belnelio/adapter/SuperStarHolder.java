/*
 * Caches the rank, avatar, indicator and nickname views of one weekly ranking row, stored as its
 * tag for recycled rows.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SuperStarHolder
{
  TextView rankNum;
  ImageView avatar;
  ImageView spendNumber;
  TextView nickName;
  final SuperStarAdapter adapter;

  SuperStarHolder(SuperStarAdapter adapter)
  {
    this.adapter = adapter;
  }
}
