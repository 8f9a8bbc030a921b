/*
 * Pairs a UserInfo with a list of url strings in public fields that stay null until assigned.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class NowPlayUser {
    public UserInfo info;
    public ArrayList<String> urls;
}
