package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.ui.search.SearchActivity;

/**
 * Opens search only when the Tencent login check passes; otherwise the hosting activity shows its
 * login dialog instead.
 */
final class HallGirlsSearchClickListener implements View.OnClickListener {
	final HallGirlsFragment fragment;
	HallGirlsSearchClickListener(HallGirlsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (BelneLioApplication.getInstance().isTencentLoggedIn()){
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), SearchActivity.class);
			fragment.startActivity(intent);
		}else{
			fragment.activity.login();
		}
	}
}
