/*
 * Reads the coin count from a received command, builds a new CoinNumResponse holding it, and posts
 * that on the EventBus under QQ_coinNumNotification.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinNumResponse extends CMDBean implements Serializable {

    public static final String COIN_NUM_ACTION = "QQ_coinNumNotification";

    private int coinNum;

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    @Override
    public void run() {
        Log.i("showdev", "coinNum...................................");
        JSONObject object = getCmdInfoJsonObject();
        CoinNumResponse response = new CoinNumResponse();
        try {
            // coin may arrive as a JSON number or as a numeric string, so 120 and "120" both give
            // 120. A missing key throws JSONException and nothing is posted. A non-numeric string
            // throws NumberFormatException, which this catch does not handle.
            if (object.get("coin") instanceof Integer) {
                response.setCoinNum((Integer) object.get("coin"));
            } else {
                response.setCoinNum(Integer.parseInt((String) object.get("coin")));
            }
            EventBus.getInstance().post(response, new CacheKey(COIN_NUM_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
