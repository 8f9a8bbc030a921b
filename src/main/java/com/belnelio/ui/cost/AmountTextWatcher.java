package com.belnelio.ui.cost;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

/**
 * Keeps the Alipay amount label, coin total and price tip in step with the money input on every
 * edit.
 */
final class AmountTextWatcher implements TextWatcher
{
  final AliplayFragment fragment;

  AmountTextWatcher(AliplayFragment paramAliplayFragment)
  {
    this.fragment = paramAliplayFragment;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the field itself, not the callback's text; an empty field falls back to amountText.
    String str1 = this.fragment.moneyInput.getText().toString();
    if ((str1 != null) && (!"".equals(str1)))
    {
      // drop one leading zero
      if (("0".equals(str1.substring(0, 1))) && (str1.length() > 1))
        str1 = str1.substring(1, str1.length());
    }
    else
    {
      str1 = this.fragment.amountText;
    }
    // The length is checked after one leading zero is dropped, so "01234567" passes as "1234567".
    // Longer input only shows a toast and leaves the earlier labels and amount as they were.
    if (str1.length() > 7)
    {
      CommonUtils.showToast(this.fragment.activity, "您输入的金额太大，请重新输入金额");
    }
    else
    {
      this.fragment.totalMoneyView.setText(new StringBuilder(String.valueOf(str1)).append(this.fragment.getString(R.string.pay_yuan)).toString());
      this.fragment.coinAmount = this.fragment.calculateCoin(str1, this.fragment.couponSelect);
      this.fragment.amount = Long.parseLong(str1);
      this.fragment.coinTotalView.setText(new StringBuilder(String.valueOf(this.fragment.coinAmount)).append(this.fragment.getString(R.string.price)).toString());
      this.fragment.updatePriceTip(AliplayFragment.getCouponSave(this.fragment.couponSelect));
    }
  }
}
