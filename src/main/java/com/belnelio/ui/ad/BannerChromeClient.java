package com.belnelio.ui.ad;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belnelio.R;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;

final class BannerChromeClient extends WebChromeClient {
	final BannerActivity activity;

	BannerChromeClient(BannerActivity act) {
		activity = act;
	}

	@Override
	public final boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		try {
			CommonDialog dialog = new CommonDialog(activity);
			dialog.setTitleRes(R.string.warmtips);
			dialog.setMessage(message);
			dialog.setPositiveButton(
					activity.getString(R.string.exit_app_confirm),
					new ConfirmClickListener(this, result, dialog));
			dialog.setNegativeButtonRes(R.string.exit_app_cancel,
					new CancelClickListener(this, result, dialog));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		try {
			if (message.startsWith("恭喜你"))
				EventTracker.reportFoundFragmentSuccess(activity
						.getApplicationContext());
			CommonDialog dialog = new CommonDialog(activity);
			dialog.setTitleRes(R.string.warmtips);
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.setPositiveButtonRes(R.string.exit_app_confirm, new AlertConfirmListener(this, result, dialog));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
