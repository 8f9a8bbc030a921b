/*
 * Reacts to a close-chat notice by toasting the shut-up text, but only when the notice's target
 * uid equals the registered user's uid.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.CloseUserChat;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class ShutUpNoticeListener implements ChangeListener {
  final Living living;

  ShutUpNoticeListener(Living living) {
    this.living = living;
  }

  @Override
  public final void notifyChanged(Object obj) {
    CloseUserChat msg = (CloseUserChat) obj;
    // The uid is turned into a string so it can be compared with getTuid.
    String uid = String.valueOf(BelneLioApplication.getInstance().getRegister().getUid());
    if (msg != null && msg.getTuid().equals(uid)) {
      // Every "X" in the template becomes the sender's nickname with whitespace removed.
      String tips = living.getString(R.string.shut_up_tips).replace("X", CommonUtils.removeWhitespace(msg.getFnickname()));
      CommonUtils.showToast(this.living, tips);
    }
  }

}
