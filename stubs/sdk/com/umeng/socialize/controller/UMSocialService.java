// Stand-in for Umeng social's com.umeng.socialize.controller.UMSocialService (the share controller).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
	void setShareContent(String content);

	void setShareMedia(UMediaObject media);

	void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener);

	SocializeConfig getConfig();
}
