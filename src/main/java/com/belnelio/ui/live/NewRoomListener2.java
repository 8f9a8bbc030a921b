/*
 * Reacts to a room notice of type "clear". It closes the room, marks the application callback
 * unbound and paused, and starts the service with an exit extra. It also sets resumeCount to 1 and
 * shows warning dialog type 2 with the new room message. Notices of any other type are ignored.
 */
package com.belnelio.ui.live;

import android.content.Intent;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.NewRoomResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;

final class NewRoomListener2 implements ChangeListener {
    final LivingOld living;

    NewRoomListener2(LivingOld livingOld) {
        this.living = livingOld;
    }

    @Override
    public final void notifyChanged(Object obj) {
        NewRoomResponse newRoomResponse = (NewRoomResponse) obj;
        // equals is called on getType, so the notice's type must be non-null.
        if (newRoomResponse.getType().equals("clear")) {
            LivingOld.closeRoom(this.living);
            String string = this.living.getString(R.string.new_room_msg);
            BelneLioApplication.getInstance().callbackBound = false;
            BelneLioApplication.getInstance().callbackPause();
            Intent intent = new Intent(this.living, BelneLioService.class);
            intent.putExtra("value_extra", "exit_extra");
            this.living.startService(intent);
            BelneLioApplication.getInstance().resumeCount = 1;
            this.living.showWarnDialog(2, string);
        }
    }
}
