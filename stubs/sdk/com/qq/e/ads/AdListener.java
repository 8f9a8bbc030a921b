// Stand-in for the GDT ad SDK's com.qq.e.ads.AdListener (no ad is ever served, so it is never called).
package com.qq.e.ads;

public interface AdListener {
}
