/*
 * Response holding a list of CollectInfo entries as data; it stays null until setData runs.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class CollectResponse extends HttpBaseResponse{

    private ArrayList<CollectInfo> data;

    public ArrayList<CollectInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CollectInfo> data) {
        this.data = data;
    }
}
