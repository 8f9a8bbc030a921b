package com.belnelio.ui.cost;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.CouponRetBean;

import java.io.Serializable;

/**
 * Coupon tap: selects at most one coupon, returns the choice to the caller, then finishes.
 */
final class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RebateSelectActivity activity;

  CouponItemClickListener(RebateSelectActivity paramRebateSelectActivity)
  {
    this.activity = paramRebateSelectActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (!((CouponRetBean)this.activity.coupons.get(paramInt)).isSelect)
    {
      // Clears every selection first, so only the tapped coupon stays selected.
      for (int j = 0; j < this.activity.coupons.size(); j++)
        ((CouponRetBean)this.activity.coupons.get(j)).isSelect = false;
      ((CouponRetBean)this.activity.coupons.get(paramInt)).isSelect = true;
      this.activity.couponAdapter.notifyDataSetChanged();
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("coupon", (Serializable)this.activity.coupons.get(paramInt));
      // Extras "coupon" and "index" carry the bean and its list position.
      localIntent2.putExtra("index", paramInt);
      this.activity.setResult(-1, localIntent2);
    }
    else
    {
      // tapping the selected coupon deselects it
      Intent localIntent1 = new Intent();
      ((CouponRetBean)this.activity.coupons.get(paramInt)).isSelect = false;
      this.activity.couponAdapter.notifyDataSetChanged();
      // A deselect still returns RESULT_OK (-1), but with no extras.
      this.activity.setResult(-1, localIntent1);
    }
    this.activity.finish();
  }
}
