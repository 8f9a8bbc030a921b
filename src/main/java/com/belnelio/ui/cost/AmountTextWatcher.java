/*
 * Recomputes the Alipay totals each time the amount field changes. It tidies the text and falls
 * back to the fragment's amountText when the field is empty. It then updates the fragment's yuan
 * total, coin amount, numeric amount and coupon saving tip.
 */
package com.belnelio.ui.cost;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

final class AmountTextWatcher implements TextWatcher
{
  final AliplayFragment fragment;

  AmountTextWatcher(AliplayFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String input = this.fragment.moneyInput.getText().toString();
    if ((input != null) && (!"".equals(input)))
    {
      // drop one leading zero
      if (("0".equals(input.substring(0, 1))) && (input.length() > 1))
        input = input.substring(1, input.length());
    }
    else
    {
      input = this.fragment.amountText;
    }
    // Input longer than seven characters, for example "12345678", only shows a toast; the
    // fragment's amount and views keep their previous values.
    if (input.length() > 7)
    {
      CommonUtils.showToast(this.fragment.activity, "您输入的金额太大，请重新输入金额");
    }
    else
    {
      this.fragment.totalMoneyView.setText(new StringBuilder(String.valueOf(input)).append(this.fragment.getString(R.string.pay_yuan)).toString());
      this.fragment.coinAmount = this.fragment.calculateCoin(input, this.fragment.couponSelect);
      this.fragment.amount = Long.parseLong(input);
      this.fragment.coinTotalView.setText(new StringBuilder(String.valueOf(this.fragment.coinAmount)).append(this.fragment.getString(R.string.price)).toString());
      this.fragment.updatePriceTip(AliplayFragment.getCouponSave(this.fragment.couponSelect));
    }
  }
}
