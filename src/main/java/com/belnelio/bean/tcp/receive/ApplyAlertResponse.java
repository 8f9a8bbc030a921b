/*
 * Turns an incoming alert command into a new ApplyAlertResponse that carries only the alert type.
 * It then posts that response on the EventBus under the Apply_AlertNotification key.
 */
package com.belnelio.bean.tcp.receive;

import com.belnelio.observer.CacheKey;
import com.belnelio.observer.EventBus;

import java.io.Serializable;

import org.json.JSONObject;

public class ApplyAlertResponse extends CMDBean implements Serializable {

    public static final String APPLYALERT_ACTION = "Apply_AlertNotification";

    private String alert_type;

    public String getAlert_type() {
        return alert_type;
    }

    public void setAlert_type(String alert_type) {
        this.alert_type = alert_type;
    }

    @Override
    public void run() {
        JSONObject object = getCmdInfoJsonObject();
        ApplyAlertResponse response = new ApplyAlertResponse();
        try {
            // The cast needs alert_type to be a JSON string. A missing key or another type falls
            // into the catch, which logs the error and posts nothing.
            response.setAlert_type((String) object.get("alert_type"));
            EventBus.getInstance().post(response, new CacheKey(APPLYALERT_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
