package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.CoinNumResponse;
import com.belnelio.observer.ChangeListener;

/**
 * Mirrors the pushed coin count into coinBalance and its label. A null or non-CoinNumResponse object
 * is caught and only logged.
 */
final class CoinNumListener implements ChangeListener
{
    final Living living;

    CoinNumListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void notifyChanged(Object obj)
    {
        try
        {
            int i = ((CoinNumResponse)obj).getCoinNum();
            living.coinBalance = i;
            living.coinNumText.setText(String.valueOf(i));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
