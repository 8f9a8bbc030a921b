// Stand-in for Umeng social's com.umeng.socialize.weixin.media.WeiXinShareContent (a share to a WeChat friend).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.SimpleShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends SimpleShareContent {
	public WeiXinShareContent(UMImage image) {
		super(image);
	}
}
