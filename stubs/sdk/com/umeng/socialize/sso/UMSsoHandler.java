// Stand-in for Umeng social's com.umeng.socialize.sso.UMSsoHandler: no SSO ever runs, so results are ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
	public abstract int getRequestCode();

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
