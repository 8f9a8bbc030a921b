/*
 * Holds the five child views of one fan ranking row, stored as the row's tag so a recycled row is
 * rebound without looking its views up again.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RoomFansHolder
{
  ImageView rankImage;
  ImageView appFace;
  TextView nickName;
  ImageView levelImage;
  TextView totalCost;
  final RoomFansAdapter adapter;

  RoomFansHolder(RoomFansAdapter adapter)
  {
    this.adapter = adapter;
  }
}
