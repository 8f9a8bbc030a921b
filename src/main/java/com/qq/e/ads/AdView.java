/*
 * A RelativeLayout that shows an ad page in an AdWebView centred horizontally inside it. The
 * constructor wires the web view to a new AdController, enables JavaScript, registers this view
 * with AdServiceManager and records whether four required permissions are granted. fetchAd then
 * loads either a plain permission notice or the page the controller builds from the request. Every
 * draw reports to the controller whether the view is currently shown, and LoadJs runs script
 * through a javascript: URL.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	private AdController controller;
	private AdWebView webView;
	private boolean visible = true;
	/**
	 * False when INTERNET, ACCESS_NETWORK_STATE, READ_PHONE_STATE or WRITE_EXTERNAL_STORAGE is
	 * denied; fetchAd then loads the notice instead of an ad page.
	 */
	private boolean hasRequiredPermissions;
	/**
	 * Location is kept apart from the required set and never blocks fetching.
	 */
	private boolean hasLocationPermission;
	
	public AdView(Activity activity, AdSize size, String posId) {
		this(activity, size, posId, 0);
	}
	
	public AdView(Activity activity, AdSize size, String posId, int backColor) {
		super(activity);
		com.qq.e.comm.util.AdTimes.createTime = System.currentTimeMillis();
		// A ViewGroup skips onDraw by default; without this the controller would get no onShown or
		// onHidden calls.
		setWillNotDraw(false);
		controller = new AdController(activity, size, posId);
		controller.setAdView(this);
		webView = new AdWebView(activity, size, controller);
		AdServiceManager.setAdview(this);
		webView.setWebViewClient(new AdWebViewClient(controller));
		if(com.qq.e.comm.util.GDTLogger.debugMode == 1) {
			webView.setWebChromeClient(new WebChromeClient());
		}
		WebSettings s = webView.getSettings();
		s.setJavaScriptEnabled(true);
		s.setSupportMultipleWindows(false);
		s.setSavePassword(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Transparent, so the layout's backColor shows through around and behind the page.
		webView.setBackgroundColor(0x00000000);		
		this.setGravity(Gravity.CENTER);
		this.setFocusable(false);    	
		this.setBackgroundColor(backColor);	
	    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	    this.setLayoutParams(lp);
	    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    // -1 is RelativeLayout.TRUE, which turns the horizontal-centre rule on.
	    lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
	    addView(webView, lp);
	    hasRequiredPermissions = true;
	    // -1 is PackageManager.PERMISSION_DENIED; any single denial clears the flag.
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
		com.qq.e.comm.util.GDTLogger.d("javascript", js);
	}
	
	/**
	 * Becomes VISIBLE only while visible is true, whereas hide has no such check.
	 */
	protected final void show() {
		if(visible) {
			this.setVisibility(View.VISIBLE);
		}
	}
	
	protected final void hide() {	
		this.setVisibility(View.GONE);
	}
	
	protected final void onExposed() {
		com.qq.e.comm.util.AdTimes.exposeTime = System.currentTimeMillis();
		controller.onExposed();
	}
	
	public void clearAdWebView() {
		webView.loadHtml("<html></html>");
	}
	
	protected final void playRepeat() {
		LoadJs("GDTMOB.playRepeat();");
	}
	
	protected final AdWebView getWebView() {
		return webView;
	}
	
	public void fetchAd(AdRequest request) {
		if(!hasRequiredPermissions) {
			// With permissions missing no ad request is built; the notice is loaded and made
			// visible at once.
			webView.loadHtml("<html><body>请确保应用程序拥有以下权限：INTERNET，ACCESS_NETWORK_STATE，READ_PHONE_STATE,INSTALL_PACKAGES,WRITE_EXTERNAL_STORAGE</body></html>");				
			show();
		} else {
			com.qq.e.comm.util.GDTLogger.d("w,h when fetchad:", AdController.adWidth + "," + AdController.adHeight);
			com.qq.e.comm.util.AdTimes.fetchTime = System.currentTimeMillis();
			String u = controller.buildAdPage(request);
			webView.loadHtml(u);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		com.qq.e.comm.util.GDTLogger.d("detached :");
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		com.qq.e.comm.util.GDTLogger.d("draw call");
		// Runs on every draw pass, so the controller hears onShown or onHidden repeatedly, not
		// once per change.
		if(isShown()) {
			controller.onShown();			
		} else {
			controller.onHidden();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		com.qq.e.comm.util.GDTLogger.d("windowfocus:", String.valueOf(hasWindowFocus));
		com.qq.e.comm.util.GDTLogger.d("focus:", String.valueOf(hasWindowFocus));
	}
	
	public void setAdListener(AdListener listener) {
		controller.setAdListener(listener);
	}
}
