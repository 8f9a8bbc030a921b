/*
 * Receives changed data; Serializable so ObserverHandler can read it back from a Bundle.
 */
package com.belnelio.observer;

import java.io.Serializable;

public interface ChangeListener extends Serializable {
	
	/**
	 * 数据源有修改时通知变更
	 * @param obj 一般是更新后的数据，如果数据源有更新的话
	 */
	public void notifyChanged(Object obj);
}
