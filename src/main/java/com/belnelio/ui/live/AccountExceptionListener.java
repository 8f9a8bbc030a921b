/*
 * Shows the account-exception string as a warm tip on every notification. The passed object is
 * never read, so each event wired here gives the same notice.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.observer.ChangeListener;

/**
 * 处理账号异常事件的notify监听器
 * 
 * */
final class AccountExceptionListener implements ChangeListener {
    final Living living;

    AccountExceptionListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        String noticeMessage = living.getString(R.string.account_exeption);
        living.showWarmTips(noticeMessage);
    }
}
