package com.belnelio.bean.tcp.receive;

import android.util.Log;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 用户等级提升通知
 */
public class UserLevelUpResponse extends CMDBean implements Serializable {
    public static final String USER_LEVEL_UP_ACTION = "QQ_UserLevelUpNotification";
    private int uid;//uid
    private int user_c;
    private String user_cn;
    private UserInfoBean userInfoBean;
    private static String str_uid;
    private String timeline;
    private int master_c;
    private Map<String, String> user_map;

    public Map<String, String> getUser_map() {
        return user_map;
    }

    public void setUser_map(Map<String, String> user_map) {
        this.user_map = user_map;
    }

    public int getMaster_c() {
        return master_c;
    }

    public void setMaster_c(int master_c) {
        this.master_c = master_c;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }


    public int getUser_c() {
        return user_c;
    }

    public void setUser_c(int user_c) {
        this.user_c = user_c;
    }

    public String getUser_cn() {
        return user_cn;
    }

    public void setUser_cn(String user_cn) {
        this.user_cn = user_cn;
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

    @Override
    public void run() {
        Log.i("ShowLog", "user_level_up...................................");
        JSONObject json = getCmdInfoJsonObject();
        UserLevelUpResponse levelUpResponse = new UserLevelUpResponse();
        try {
            if (json.get("uid") instanceof Integer)
                levelUpResponse.setUid((Integer) json.get("uid"));
            else
                levelUpResponse.setUid(Integer.parseInt((String) json.get("uid")));
            levelUpResponse.setUser_c((Integer) json.get("user_c"));
            levelUpResponse.setUser_cn((String) json.get("user_cn"));
            if (json.has("master_c")) {
                if (json.isNull("master_c"))
                    levelUpResponse.setMaster_c(0);
                else
                    levelUpResponse.setMaster_c((Integer) json.get("master_c"));
            } else
                levelUpResponse.setMaster_c(0);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }


        UserInfoBean userInfoBean = new UserInfoBean();
        JSONObject jsonObjectAll1 = null;
        try {
            jsonObjectAll1 = new JSONObject(json.get("SS_USERS").toString().replace("\\\"", "\"").replace("\\u0000", ""));
            String jsonString = jsonObjectAll1.toString();
            // take the first nested user object out of the SS_USERS map
            int indexFront = jsonString.indexOf(":{") + 1;
            int indexEnd = jsonString.indexOf("}}", indexFront) + 1;
            String script = jsonString.substring(indexFront, indexEnd);
            JSONObject jsonObject = new JSONObject(script);

            userInfoBean.setSORTKEY((Integer) jsonObject.get("SORTKEY"));
            userInfoBean.setAdmin((Integer) jsonObject.get("admin"));
            userInfoBean.setIsgoodid((String) jsonObject.get("isgoodid"));
            userInfoBean.setMaster_c((Integer) jsonObject.get("master_c"));
            userInfoBean.setMaster_cn((String) jsonObject.get("master_cn"));
            userInfoBean.setMaster_title((String) jsonObject.get("master_title"));
            userInfoBean.setNickname((String) jsonObject.get("nickname"));
            userInfoBean.setNumid((String) jsonObject.get("numid"));
            userInfoBean.setRoomid((Integer) jsonObject.get("roomid"));
            userInfoBean.setSex((String) jsonObject.get("sex"));
            userInfoBean.setUid((Integer) jsonObject.get("uid"));
            userInfoBean.setUser_c((Integer) jsonObject.get("user_c"));
            userInfoBean.setUser_cn((String) jsonObject.get("user_cn"));
            userInfoBean.setUser_title((String) jsonObject.get("user_title"));
            userInfoBean.setIs_invisible((Integer) jsonObject.get("is_invisible"));
            if (jsonObject.get("vip") instanceof Integer)
                userInfoBean.setVip((Integer) jsonObject.get("vip"));
            else
                userInfoBean.setVip(Integer.parseInt((String) jsonObject.get("vip")));
            levelUpResponse.setUserInfoBean(userInfoBean);
            EventBus.getInstance().post(levelUpResponse, new CacheKey(USER_LEVEL_UP_ACTION));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getMap4Json(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            String value;
            Map valueMap = new HashMap();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                str_uid = key;
                JSONObject jsonObject1;
                try {
                    jsonObject1 = (JSONObject) jsonObject.get(key);

                    value = jsonObject1.toString();
                    valueMap.put(key, jsonObject1);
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

}
