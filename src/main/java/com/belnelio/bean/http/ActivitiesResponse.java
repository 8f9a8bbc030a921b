/*
 * Response adding an int sigin_state, 0 until set, and a list of ActivitiesData entries, null
 * until set, to what HttpBaseResponse carries.
 */
package com.belnelio.bean.http;

import java.util.List;

public class ActivitiesResponse extends HttpBaseResponse{
    private int sigin_state;
    private List<ActivitiesData> data;

    public int getSigin_state() {
        return sigin_state;
    }

    public void setSigin_state(int sigin_state) {
        this.sigin_state = sigin_state;
    }

    public List<ActivitiesData> getData() {
        return data;
    }

    public void setData(List<ActivitiesData> data) {
        this.data = data;
    }
}
