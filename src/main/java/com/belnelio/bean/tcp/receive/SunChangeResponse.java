/*
 * Reads a sun change command into a new SunChangeResponse and posts it on the EventBus under
 * SUN_CHANGE_ACTION.
 */
package com.belnelio.bean.tcp.receive;

import android.content.Intent;
import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SunChangeResponse extends CMDBean implements Serializable{
	/**
	 * 象牙变化返回
	 */
	private int sun_num;

	public int getSun_num() {
		return sun_num;
	}

	public void setSun_num(int sun_num) {
		this.sun_num = sun_num;
	}

	public static final String SUN_CHANGE_ACTION = "QQ_sunChangeNotification";
	@Override
	public void run() {
		Log.i("tcpdebug", "sunChange...................................");
		Intent intent = new Intent();
		intent.setAction(SUN_CHANGE_ACTION);
		SunChangeResponse sunChange = new SunChangeResponse();
		JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        try {
			// The count comes from the msg key, not a sun_num key, and must be a JSON integer for
			// the cast. A missing key is logged and nothing is posted.
			sunChange.setSun_num((int)cmdInfoJsonObject.get("msg"));
			EventBus.getInstance().post(sunChange, new CacheKey(SUN_CHANGE_ACTION));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
