/*
 * Updates PayActivity's coin and total-money views whenever the amount field changes, using
 * defaultAmount when the field is empty.
 */
package com.belnelio.ui.cost;

import android.text.Editable;
import android.text.TextWatcher;

final class PayAmountWatcher
  implements TextWatcher
{
  final PayActivity activity;

  PayAmountWatcher(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String input = this.activity.amountInput.getText().toString();
    if ((input == null) || (input.equals("")))
      input = this.activity.defaultAmount;
    int amount;
    try
    {
      amount = Integer.valueOf(input).intValue();
    }
    catch (NumberFormatException e)
    {
      // Text that is not an int, such as "1.5" or a value past Integer.MAX_VALUE, leaves the views
      // as they were.
      return;
    }
    // Coins are amount times coinRate, so with a rate of 10 an input of "12" shows 120.
    this.activity.showCoinAndYuan(String.valueOf(amount * this.activity.coinRate), input);
    this.activity.showTotalMoney(input);
  }
}
