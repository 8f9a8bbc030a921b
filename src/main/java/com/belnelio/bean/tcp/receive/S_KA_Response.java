/*
 * Handles the server's keep-alive reply and runs a watchdog on it. Each reply stops the pending
 * watchdog, posts ol, t and ecode on the EventBus under S_KA_ACTION, then starts a fresh watchdog.
 * If no further reply arrives within TIME ms, the watchdog clears the application's callbackBound
 * flag, logs a disconnect error and stops itself. The timer state is static, guarded by the class
 * lock and shared by all instances.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.BelneLioApplication;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;
import com.belnelio.util.Logger;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class S_KA_Response extends CMDBean implements Serializable {
    public static final String S_KA_ACTION = "QQ_S_KA_Notification";
    /**
     * 延迟时间（毫秒）
     */
    public static final int TIME = 20000;
    /**
     * 服务器在线人数
     **/
    private int ol;
    private int t;
    /**
     * 返回码
     **/
    private int ecode;
    private static TimerTask mTimerTask = null;
    private static Timer mTimer = null;
    private long lastTime;

    public int getOl() {
        return ol;
    }

    public void setOl(int ol) {
        this.ol = ol;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getEcode() {
        return ecode;
    }

    public void setEcode(int ecode) {
        this.ecode = ecode;
    }

    @Override
    public void run() {
        Log.i("tcpdebug", "S_KA...................................");
        // Stopping first discards the previous deadline, so the 20000 ms countdown restarts from
        // this reply.
        stopTimer();
        JSONObject cmdInfoJsonObject = getCmdInfoJsonObject();
        S_KA_Response s_ka_response = new S_KA_Response();
        try {
            s_ka_response.setOl(cmdInfoJsonObject.getInt("ol"));
            s_ka_response.setT(cmdInfoJsonObject.getInt("t"));
            s_ka_response.setEcode(cmdInfoJsonObject.getInt("ecode"));
            EventBus.getInstance().post(s_ka_response, new CacheKey(S_KA_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so a reply whose fields fail to parse still resets the deadline.
        startTimer();
    }

    public static synchronized void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (S_KA_Response.class) {
                        // A task that fires after being cancelled or replaced finds a different or
                        // null mTimerTask and returns. Only the current watchdog can clear
                        // callbackBound.
                        if (mTimerTask != this) {
                            return;
                        }
                        BelneLioApplication.getInstance().callbackBound = false;
                        Logger.getInstance().error("网络已断开");
                        stopTimer();
                    }
                }
            };
        }


        if (mTimer != null && mTimerTask != null) {
            // A TimerTask can be scheduled only once. Calling this while a task is still pending,
            // without stopTimer first, throws IllegalStateException.
            mTimer.schedule(mTimerTask, TIME);
        }
    }

    public static synchronized void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            // Nulling both fields makes the next startTimer build a new Timer and task, because a
            // cancelled Timer cannot schedule again.
            mTimer.purge();
            mTimer = null;
        }
    }
}
