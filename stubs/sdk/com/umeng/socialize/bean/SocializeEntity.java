// Stand-in for Umeng social's com.umeng.socialize.bean.SocializeEntity (only a parameter type here).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
