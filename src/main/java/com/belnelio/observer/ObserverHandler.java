/*
 * Delivers change notifications on the handler's own thread. A message with what 0 carries a
 * listener under "observer" and a payload under "object"; other codes are ignored.
 */
package com.belnelio.observer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ObserverHandler extends Handler {
	final EventBus owner;
	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so construct this
	 * on a thread that has one.
	 */
	ObserverHandler(EventBus eventBus) {
		super();
		this.owner = eventBus;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				Bundle b = msg.getData();
				ChangeListener l = (ChangeListener) b.getSerializable("observer");
				Object obj = b.getSerializable("object");
				
				l.notifyChanged(obj);
				break;
			default :
				break;
		}
	}
}
