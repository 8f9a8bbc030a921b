package com.belnelio.observer;

import android.os.Bundle;
import android.os.Message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands each event posted under a key to the listeners added under that key. Delivery goes
 * through ObserverHandler, on the thread that first called getInstance (the main thread).
 */
public final class EventBus {
	private static EventBus instance;

	private final HashMap<CacheKey, ArrayList<ChangeListener>> observers = new HashMap<CacheKey, ArrayList<ChangeListener>>();

	private final ObserverHandler handler = new ObserverHandler(this);

	private EventBus() {}

	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public final synchronized void addObserver(ChangeListener listener, CacheKey key) {
		ArrayList<ChangeListener> list = observers.get(key);
		if (list == null) {
			list = new ArrayList<ChangeListener>();
			observers.put(key, list);
		}
		list.add(listener);
	}

	public final synchronized void post(Serializable obj, CacheKey key) {
		ArrayList<ChangeListener> list = observers.get(key);
		if (list == null) {
			return;
		}
		for (ChangeListener listener : list) {
			Bundle b = new Bundle();
			b.putSerializable("observer", listener);
			b.putSerializable("object", obj);
			Message msg = handler.obtainMessage(0);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Drops every listener; the bus itself stays for the next room.
	 */
	public final synchronized void release() {
		observers.clear();
	}
}
