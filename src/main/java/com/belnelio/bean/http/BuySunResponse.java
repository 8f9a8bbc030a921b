/*
 * Response holding a DataSun under data; its single sun value is a String, so callers must parse
 * it before doing arithmetic.
 */
package com.belnelio.bean.http;

public class BuySunResponse extends HttpBaseResponse{

    private DataSun data=null;

    public DataSun getData() {
        return data;
    }

    public void setData(DataSun data) {
        this.data = data;
    }

    public class DataSun{
        private String sun;

        public String getSun() {
            return sun;
        }

        public void setSun(String sun) {
            this.sun = sun;
        }
    }
}
