// Stand-in for the GDT ad SDK's com.qq.e.ads.AdSize (only a parameter type here).
package com.qq.e.ads;

public class AdSize {
}
