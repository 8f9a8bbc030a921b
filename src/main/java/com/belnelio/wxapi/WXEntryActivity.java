package com.belnelio.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信授权回调
 * 
 * @ClassName: WXEntryActivity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
