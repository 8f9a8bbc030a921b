/*
 * Handles a tap in RebateSelectActivity's coupon list as a single choice. It updates the isSelect
 * flags, refreshes the adapter, sets an OK result and finishes the activity.
 */
package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RebateSelectActivity activity;

  CouponItemClickListener(RebateSelectActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (!this.activity.coupons.get(position).isSelect)
    {
      // Clearing every flag first keeps at most one coupon marked as selected.
      for (int j = 0; j < this.activity.coupons.size(); j++)
        this.activity.coupons.get(j).isSelect = false;
      this.activity.coupons.get(position).isSelect = true;
      this.activity.couponAdapter.notifyDataSetChanged();
      Intent intent = new Intent();
      intent.putExtra("coupon", (Serializable)this.activity.coupons.get(position));
      // Extras "coupon" and "index" carry the bean and its list position.
      intent.putExtra("index", position);
      // -1 is Activity.RESULT_OK.
      this.activity.setResult(-1, intent);
    }
    else
    {
      // tapping the selected coupon deselects it
      Intent intent = new Intent();
      this.activity.coupons.get(position).isSelect = false;
      this.activity.couponAdapter.notifyDataSetChanged();
      // The result is still RESULT_OK, but the intent has no "coupon" or "index" extra, so a
      // deselect shows only by their absence.
      this.activity.setResult(-1, intent);
    }
    this.activity.finish();
  }
}
