// Stand-in for Umeng social's com.umeng.socialize.controller.UMServiceFactory: one share service per
// descriptor, whose share calls return without effect.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new Service();
			services.put(descriptor, service);
		}
		return service;
	}

	private static final class Service implements UMSocialService {
		@Override
		public void setShareContent(String content) {
		}

		@Override
		public void setShareMedia(UMediaObject media) {
		}

		@Override
		public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		}

		@Override
		public SocializeConfig getConfig() {
			return SocializeConfig.getSocializeConfig();
		}
	}
}
