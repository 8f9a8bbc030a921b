/*
 * Turns a user-list update command into an UpdateUserListResponse and publishes it on the shared
 * EventBus under the ACTION key. run gives the command's JSON to Gson, which builds a fresh
 * instance whose list holds one UpdateUserInfo per entry. Subscribers receive that new instance,
 * not the object whose run was called.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class UpdateUserListResponse extends CMDBean implements Serializable{
    /**
     * Also used as the CacheKey for the post in run.
     */
    public static final String ACTION = "com.belnelio.bean.tcp.receive.UpdateUserListResponse";


    /**
     * Stays null unless setList is called or Gson finds a matching list entry in the JSON.
     */
    private ArrayList<UpdateUserInfo> list;

    public class UpdateUserInfo implements Serializable
    {
        private int uid;
        private int op;
        private int index;
        private UserInfoBean user;

        public  UpdateUserInfo()
        {

        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getOp() {
            return op;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }
    }

    public ArrayList<UpdateUserInfo> getList() {
        return list;
    }

    public void setList(ArrayList<UpdateUserInfo> list) {
        this.list = list;
    }


    @Override
    public void run() {

        JSONObject json = getCmdInfoJsonObject();
        // The org.json object is turned back into text because Gson parses a JSON string here.
        // Keys that match no field are ignored by Gson.
        UpdateUserListResponse updateUserListResponse = gson.fromJson(json.toString(),UpdateUserListResponse.class);
        EventBus.getInstance().post(updateUserListResponse, new CacheKey(ACTION));
    }

}
