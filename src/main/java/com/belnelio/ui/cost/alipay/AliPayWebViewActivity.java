/*
 * Shows the page whose address comes in the launching intent's "url" extra in a JavaScript-enabled
 * WebView. PayWebViewClient watches each navigation and sets the activity result. The back image
 * simply finishes the activity.
 */
package com.belnelio.ui.cost.alipay;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;

public class AliPayWebViewActivity extends BaseActivity{   
	private String url="";
	/**
	 * PayWebViewClient sets this to "success" before it builds the result intent.
	 */
	String payResult = "";
	private WebView webView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_web_view_layout);

		url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webview);
		backButton = (ImageView)findViewById(R.id.pay_back);
		backButton.setOnClickListener(new BackClickListener(this));
		 webView.getSettings().setJavaScriptEnabled(true);
		 webView.setWebViewClient(new PayWebViewClient(this));
		 webView.loadUrl(url);
	}

}
