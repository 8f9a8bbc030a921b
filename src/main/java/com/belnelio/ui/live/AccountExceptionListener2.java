/*
 * Reacts to an account-exception notification by loading the localized account exception string
 * and passing it to the room screen's reconnect tip.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.observer.ChangeListener;

final class AccountExceptionListener2 implements ChangeListener {

    final LivingOld livingOld;

    AccountExceptionListener2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        String message = livingOld.getString(R.string.account_exeption);
        livingOld.showReconnectTip(message);
    }
}
