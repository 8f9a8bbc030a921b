/*
 * Holds a command name and its JSON payload. Subclasses read the payload in run, so
 * setCmdInfoJsonObject must be called before run.
 */
package com.belnelio.bean.tcp.receive;

import com.google.gson.Gson;

import org.json.JSONObject;

public abstract class CMDBean {

    private String cmd;
    private JSONObject cmdInfoJsonObject;

    /**
     * Shared Gson instance that subclasses use to map the payload onto their own class.
     */
    protected static Gson gson = new Gson();

    public abstract void run();


    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public JSONObject getCmdInfoJsonObject() {
        return cmdInfoJsonObject;
    }

    public void setCmdInfoJsonObject(JSONObject cmdInfoJsonObject) {
        this.cmdInfoJsonObject = cmdInfoJsonObject;
    }

}
