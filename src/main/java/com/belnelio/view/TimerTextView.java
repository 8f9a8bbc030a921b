/*
 * Text view that shows the current time as HH:mm, set once on attach. It registers a TimerReceiver
 * for the system minute-tick broadcast while attached and unregisters it on detach, so the two
 * callbacks must stay paired.
 */
package com.belnelio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerTextView extends TextView {
	private BroadcastReceiver timeTickReceiver = new TimerReceiver(this);

    public TimerTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
 
    protected void onDetachedFromWindow(){
    	super.onDetachedFromWindow();
    	getContext().unregisterReceiver(timeTickReceiver);
    }
    
    protected void onAttachedToWindow(){
    	super.onAttachedToWindow();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_TIME_TICK);
		getContext().registerReceiver(timeTickReceiver, intentFilter);
		
		String time = formatCurrentTime();
		this.setText(time);
    }
	
    public static String formatCurrentTime(){
    	Date date = new Date();
    	// 24-hour format in the default locale and time zone, for example 09:05 or 21:30.
    	SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    	return format.format(date);
    }
}
