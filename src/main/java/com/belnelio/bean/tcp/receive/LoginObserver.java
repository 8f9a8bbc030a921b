/*
 * Sends a keep-alive packet on a repeating schedule whose period arrives through notifyChanged.
 * Each change cancels the pending send and fires one send 100 ms later. Each send then reschedules
 * itself after mGaptime seconds for as long as the application's callbackBound flag stays true. A
 * false flag ends the loop until the next change.
 */
package com.belnelio.bean.tcp.receive;

import android.os.Handler;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.frame.HeaderEncoder;
import com.belnelio.bean.tcp.frame.PacketParts;
import com.belnelio.observer.ChangeListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LoginObserver implements ChangeListener {
    /**
     * Interval in seconds between keep-alive packets; for example 5 gives a 5000 ms delay.
     */
    Integer mGaptime = 5;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs this
     * observer.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (BelneLioApplication.getInstance().callbackBound) {
                BelneLioApplication application = BelneLioApplication.getInstance();
                ByteBuffer buffer =  ByteBuffer.allocate(6)
                        .order(ByteOrder.LITTLE_ENDIAN);

                PacketParts packetParts = new PacketParts();
                packetParts.header = new HeaderEncoder();
                // 202: keep-alive command
                buffer.put(packetParts.header.encodeHeader(202, 0));
                application.sendCallbackData(buffer.array());
                handler.postDelayed(this, mGaptime * 1000);
            }
        }
    };

    @Override
    public void notifyChanged(Object newValue) {
        mGaptime = (Integer) newValue;
        // Removing first keeps a single chain of sends; without it every change would start
        // another chain running in parallel.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 100);
    }
}
