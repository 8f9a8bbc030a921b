/*
 * Models a search reply whose data is a list of SearchInfo entries. Each entry is a UserInfo with
 * an extra is_online int.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class SearchResponse extends HttpBaseResponse {

    private ArrayList<SearchInfo> data;

    public ArrayList<SearchInfo> getData() {
        return data;
    }

    public void setData(ArrayList<SearchInfo> data) {
        this.data = data;
    }

    /**
     * The setter does not limit is_online to the 0 or 1 documented below, so any int is kept.
     */
    public class SearchInfo extends UserInfo {

        /**
         * is_online : 0/1
         */

        private int is_online;

        public int getIs_online() {
            return is_online;
        }

        public void setIs_online(int is_online) {
            this.is_online = is_online;
        }
    }
}
