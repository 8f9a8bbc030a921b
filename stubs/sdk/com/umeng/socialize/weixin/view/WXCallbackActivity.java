// Stand-in for Umeng social's com.umeng.socialize.weixin.view.WXCallbackActivity: there is no WeChat
// reply to handle, so the screen closes at once, as the SDK's does after handling one.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
