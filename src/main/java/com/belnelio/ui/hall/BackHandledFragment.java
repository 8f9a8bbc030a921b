/*
 * Base class for hall fragments that report to their host: onCreate requires the activity to
 * implement HallFragmentCallback and keeps it, and each onStart passes this fragment to
 * selectFragment, while subclasses supply isBackHandled.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BackHandledFragment extends Fragment {
	protected HallFragmentCallback backHandledInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(getActivity() instanceof HallFragmentCallback)) {
			throw new ClassCastException(
					"Hosting Activity must implement BackHandledInterface");
		} else {
			this.backHandledInterface = (HallFragmentCallback) getActivity();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// 告诉FragmentActivity，当前Fragment在栈顶
		backHandledInterface.selectFragment(this);
	}

	/**
	 * 允许子类重写
	 */
	protected abstract boolean isBackHandled();

}
