package com.belnelio.ui.cost;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the coins and total money shown in PayActivity on each edit of amountInput.
 */
final class PayAmountWatcher
  implements TextWatcher
{
  final PayActivity activity;

  PayAmountWatcher(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str = this.activity.amountInput.getText().toString();
    // An empty field uses defaultAmount.
    if ((str == null) || (str.equals("")))
      str = this.activity.defaultAmount;
    // Coins are the amount times coinRate; for example, 6 with coinRate 10 shows 60.
    int i;
    try
    {
      i = Integer.valueOf(str).intValue();
    }
    catch (NumberFormatException localNumberFormatException)
    {
      return;
    }
    this.activity.showCoinAndYuan(String.valueOf(i * this.activity.coinRate), str);
    this.activity.showTotalMoney(str);
  }
}
