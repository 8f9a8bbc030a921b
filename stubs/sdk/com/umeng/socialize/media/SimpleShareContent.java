// Stand-in for Umeng social's com.umeng.socialize.media.SimpleShareContent (text, title, link and image of a share).
package com.umeng.socialize.media;

public abstract class SimpleShareContent implements UMediaObject {
	public SimpleShareContent(UMImage image) {
	}

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}
}
