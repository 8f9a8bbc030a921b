/*
 * Holds process-wide shared state: one lazily created instance with a user id, connection flag and
 * room token, plus a static Android context.
 */
package com.belnelio.datacenter;

import android.content.Context;

public class DataCenter {
	public static DataCenter dataCenterInst = null;
	public static Context context;
	
	public int uid = 0;
	
	public static DataCenter  GetInstance(){
		if(dataCenterInst == null){
			dataCenterInst = new DataCenter();
		}
		
		return dataCenterInst;
	}

	public boolean bConnected = false;
	
	public String room_token;
	public String TAG;

}
