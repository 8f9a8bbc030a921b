// Stand-in for Umeng social's com.umeng.socialize.media.UMediaObject (anything that can be shared).
package com.umeng.socialize.media;

public interface UMediaObject {
}
