// Stand-in for Umeng social's com.umeng.socialize.controller.UMServiceFactory: one share service per
// descriptor; a share answers its listener as started and done (200).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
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
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}

		@Override
		public SocializeConfig getConfig() {
			return SocializeConfig.getSocializeConfig();
		}
	}
}
