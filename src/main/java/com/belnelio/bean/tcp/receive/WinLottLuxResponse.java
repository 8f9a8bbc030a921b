/*
 * Parses a lux lottery-win command into a WinLottLuxResponse and posts it on the EventBus under
 * WIN_LOT_LUX_ACTION. run reads fields one by one from the command's JSON and accepts uid as
 * either a JSON number or a numeric string. It hands the nested lottery object to getMap4Json,
 * which turns each key's array into a list of Integer. A JSONException on any required key is
 * logged and stops run before the post.
 */
package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 中奖通知
 */
public class WinLottLuxResponse extends CMDBean implements Serializable {
    public static final String WIN_LOT_LUX_ACTION = "QQ_WinLottLuxNotification";
    private UserInfoBean userInfoBean;
    private int uid;//uid
    private String giftid;//礼物id
    private int num;//数量
    private String nickname;//昵称
    private int total_win_coin;//中奖金额
    /**
     * Maps each key of the lottery JSON object to that key's integer array; for example
     * {"a":[1,2]} gives a -> [1, 2]. It is null when getMap4Json cannot parse the text.
     */
    private Map<String, ArrayList<Integer>> lottery;
    private String numid;
    private String gift_name;
    private String timeline;
    private String count;
    private String mutil;//赔率

    public Map<String, ArrayList<Integer>> getLottery() {
        return lottery;
    }

    public void setLottery(Map<String, ArrayList<Integer>> lottery) {
        this.lottery = lottery;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getTotal_win_coin() {
        return total_win_coin;
    }

    public void setTotal_win_coin(int total_win_coin) {
        this.total_win_coin = total_win_coin;
    }

    public String getNumid() {
        return numid;
    }

    public void setNumid(String numid) {
        this.numid = numid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getMutil() {
        return mutil;
    }

    public void setMutil(String mutil) {
        this.mutil = mutil;
    }

    /**
     * Returns null only when jsonString itself cannot be parsed as a JSON object. A key with an
     * element that getInt cannot read is logged and left out, while the remaining keys are still
     * read.
     */
    public static Map<String, ArrayList<Integer>> getMap4Json(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            // HashMap keeps no key order, so iteration order may differ from the JSON text.
            Map<String, ArrayList<Integer>> valueMap = new HashMap<String, ArrayList<Integer>>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                JSONArray jsonObject1;
                try {
                    // A fresh list is made for each key, and it is put into the map only after
                    // every element was read. A key that fails part-way therefore never adds a
                    // partial list.
                    ArrayList<Integer> arrayList=new ArrayList<Integer>();
                    jsonObject1 = (JSONArray) jsonObject.get(key);
                    for (int i=0;i<jsonObject1.length();i++)
                    {
                        // getInt also accepts numbers held as strings, such as "7", and truncates
                        // fractions, so 1.9 becomes 1.
                        arrayList.add(jsonObject1.getInt(i));
                    }
                    valueMap.put(key, arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void run() {
        Log.i("ShowLog", "winLottLux!!!...................................");
        JSONObject json = getCmdInfoJsonObject();
        WinLottLuxResponse winLottLux = new WinLottLuxResponse();
        try {
            // uid may arrive as a number or as a numeric string; both end up as int, so "1024"
            // becomes 1024.
            if (json.get("uid") instanceof Integer)
                winLottLux.setUid((Integer) (json.get("uid")));
            else
                winLottLux.setUid(Integer.parseInt((String) json.get("uid")));
            winLottLux.setGiftid((String) json.get("giftid"));
            winLottLux.setNum((Integer) json.get("num"));
            winLottLux.setNickname((String) json.get("nickname"));
            winLottLux.setTotal_win_coin((Integer) json.get("total_win_coin"));
            JSONObject jsonObjectAll2 = null;
            // lottery must be a JSON object. It is serialised to text so getMap4Json can parse it
            // again. If getMap4Json returns null, lottery is set to null and the post still
            // happens.
            jsonObjectAll2 = (JSONObject) json.get("lottery");
            winLottLux.setLottery(getMap4Json(jsonObjectAll2.toString()));
            winLottLux.setNumid((String) json.get("numid"));
            winLottLux.setGift_name((String) json.get("gift_name"));
            // Reached only after every read above succeeds. A missing key throws a JSONException
            // earlier, and nothing is posted.
            EventBus.getInstance().post(winLottLux, new CacheKey(WIN_LOT_LUX_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
