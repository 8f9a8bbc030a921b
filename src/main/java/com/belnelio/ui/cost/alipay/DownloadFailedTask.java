package com.belnelio.ui.cost.alipay;

import android.view.View;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

final class DownloadFailedTask implements Runnable {

	final DownloadStatusListener listener;
	
	DownloadFailedTask(DownloadStatusListener downloadStatusListener) {
		listener = downloadStatusListener;
	}

	@Override
	public final void run() {
		listener.fragment.downloadProgressBar.setVisibility(View.GONE);
		listener.fragment.installButton.setVisibility(View.VISIBLE);
		CommonUtils.showToast(listener.fragment.getActivity(), listener.fragment.getString(R.string.download_fail));
	}
}
