// Stand-in for the GDT ad SDK's internal timing record (obfuscated in the SDK as com.qq.e.a.*, named here by its role).
package com.qq.e.comm.util;

public class AdTimes {
	public static long createTime;
	public static long fetchTime;
	public static long exposeTime;
}
