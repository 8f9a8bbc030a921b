// Stand-in for Umeng social's com.umeng.socialize.weixin.media.CircleShareContent (a share to WeChat Moments).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.SimpleShareContent;
import com.umeng.socialize.media.UMImage;

public class CircleShareContent extends SimpleShareContent {
	public CircleShareContent(UMImage image) {
		super(image);
	}
}
