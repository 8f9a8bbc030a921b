/*
 * Repeatedly posts the list's first visible position, captured when run starts, to the fragment's
 * updateHandler. stop ends the loop by setting position to -1 and interrupting the fragment's
 * refreshThread.
 */
package com.belnelio.ui.hall;

import android.os.Message;

final class VisiblePositionPoller implements Runnable {
    final HallGirlsFragment owner;
    /**
     * -1 means not running, and isRunning tests for it.
     */
    int position;
    int lastPosition;

    VisiblePositionPoller(HallGirlsFragment fragment) {
        owner = fragment;
        position = -1;
        lastPosition = 0;
    }

    // Package-visible entry point; the second argument is ignored.
    VisiblePositionPoller(HallGirlsFragment fragment, byte unused) {
        this(fragment);
    }

	@Override
	public final void run() {
        lastPosition = owner.listView.getFirstVisiblePosition();
        position = lastPosition;
        while (position >= 0)
        	try {
        		Message message = owner.bannerHandler.obtainMessage();
        		message.obj = Integer.valueOf(position);
        		owner.updateHandler.sendMessage(message);
        		if (lastPosition > 0){
        			// The delay shrinks further down the list: position 5 waits 100 ms, while
        			// position 0 takes the 500 ms branch.
        			Thread.sleep(500 / lastPosition);
				}else{
					Thread.sleep(500L);
				}
        		continue;
        	} catch (InterruptedException e) {
        		e.printStackTrace();
        	}
    }

    public final void stop() {
        this.position = -1;
        if (owner.refreshThread != null) {
        	owner.refreshThread.interrupt();
        	owner.refreshThread = null;
        }
    }

    public final boolean isRunning() {
        return this.position >= 0;
    }
}
