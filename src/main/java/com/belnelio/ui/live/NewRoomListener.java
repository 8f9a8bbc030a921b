package com.belnelio.ui.live;

import android.content.Intent;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.NewRoomResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;

///
/// 新房间通知
/// 
final class NewRoomListener implements ChangeListener {
  final Living living;

  NewRoomListener(Living living) {
    this.living = living;
  }

  @Override
  public final void notifyChanged(Object obj) {
    NewRoomResponse response = (NewRoomResponse) obj;
    // Only type "clear" acts. The room is marked for the watch-time report, the callback is unbound and paused, and the
    // service is sent exit_extra. resumeCount is set to 1 before the message shows.
    if (response.getType().equals("clear")) {
      this.living.isBusy = true;
      String snackText = this.living.getString(R.string.new_room_msg);
      BelneLioApplication.getInstance().callbackBound = false;
      BelneLioApplication.getInstance().callbackPause();
      Intent intent = new Intent(this.living, BelneLioService.class);
      intent.putExtra("value_extra", "exit_extra");
      this.living.startService(intent);
      BelneLioApplication.getInstance().resumeCount = 1;

      this.living.showExitDialog(2, snackText);

    }

  }

}
