package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private e controller;
	private f webView;
	private boolean visible = true;
	private boolean hasRequiredPermissions;
	private boolean hasLocationPermission;
	
	public AdView(Activity activity, AdSize size, String posId) {
		this(activity, size, posId, 0);
	}
	
	public AdView(Activity activity, AdSize size, String posId, int backColor) {
		super(activity);
		com.qq.e.a.f.a = System.currentTimeMillis();
		setWillNotDraw(false);
		controller = new e(activity, size, posId);
		controller.a(this);
		webView = new f(activity, size, controller);
		AdServiceManager.setAdview(this);
		webView.setWebViewClient(new g(controller));
		if(com.qq.e.a.d.a == 1) {
			webView.setWebChromeClient(new WebChromeClient());
		}
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setSupportMultipleWindows(false);
		s.setSavePassword(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(0x00000000);		
		this.setGravity(Gravity.CENTER);
		this.setFocusable(false);    	
		this.setBackgroundColor(backColor);	
	    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    this.setLayoutParams(lp);
	    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
	    addView(webView, lp);
	    hasRequiredPermissions = true;
	    if(activity.checkCallingOrSelfPermission("android.permission.INTERNET") == -1) {
	    	hasRequiredPermissions = false;
	    }
	    if(activity.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == -1) {
	    	hasRequiredPermissions = false;
	    }
	    if(activity.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == -1) {
	    	hasRequiredPermissions = false;
	    }
	    if(activity.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
	    	hasRequiredPermissions = false;
	    }
	    if(activity.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == -1) {
	    	hasLocationPermission = false;
	    }else {
	    	hasLocationPermission = true;
	    }
	}
	
	public void LoadJs(String js) {
		webView.loadUrl("javascript:" + js);
		com.qq.e.a.d.a("javascript", js);
	}
	
	protected final void show() {
		if(visible) {
			this.setVisibility(View.VISIBLE);
		}
	}
	
	protected final void hide() {	
		this.setVisibility(View.GONE);
	}
	
	protected final void onExposed() {
		com.qq.e.a.f.e = System.currentTimeMillis();
		controller.h();
	}
	
	public void clearAdWebView() {
		webView.a("<html></html>");
	}
	
	protected final void playRepeat() {
		LoadJs("GDTMOB.playRepeat();");
	}
	
	protected final f getWebView() {
		return webView;
	}
	
	public void fetchAd(AdRequest request) {
		if(!hasRequiredPermissions) {
			webView.a("<html><body>请确保应用程序拥有以下权限：INTERNET，ACCESS_NETWORK_STATE，READ_PHONE_STATE,INSTALL_PACKAGES,WRITE_EXTERNAL_STORAGE</body></html>");				
			show();
		} else {
			com.qq.e.a.d.a("w,h when fetchad:", e.b_3 + "," + e.a_3);
			com.qq.e.a.f.c = System.currentTimeMillis();
			String u = controller.a(request);
			webView.a(u);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		com.qq.e.a.d.b("detached :");
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		com.qq.e.a.d.b("draw call");
		if(isShown()) {
			controller.j();			
		} else {
			controller.i();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		com.qq.e.a.d.a("windowfocus:", String.valueOf(hasWindowFocus));
		com.qq.e.a.d.a("focus:", String.valueOf(hasWindowFocus));
	}
	
	public void setAdListener(d adlistener) {
		controller.a(adlistener);
	}
}
