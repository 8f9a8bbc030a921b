/*
 * Carries a Register payload in data on top of HttpBaseResponse; data stays null until setData is
 * called.
 */
package com.belnelio.bean.http;

public class RegResponse extends  HttpBaseResponse {
    private Register data;

    public Register getData() {
        return data;
    }

    public void setData(Register data) {
        this.data = data;
    }
}
