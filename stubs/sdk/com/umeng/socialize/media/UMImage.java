// Stand-in for Umeng social's com.umeng.socialize.media.UMImage (an image to share, from a resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	public UMImage(Context context, int resId) {
	}
}
