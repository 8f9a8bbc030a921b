// Stand-in for Umeng social's com.umeng.socialize.sso.TencentWBSsoHandler (Tencent Weibo sign-in).
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
	@Override
	public int getRequestCode() {
		return 5658;
	}
}
