/*
 * Public fields hold a UserInfo list and one UserInfo, null until assigned.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class UserInfoList {

    public ArrayList<UserInfo> userlist;
    public UserInfo info;

    public UserInfoList() {
        super();
    }
}
