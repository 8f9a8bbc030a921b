/*
 * On back key down, resets the title arrow image and dismisses the ranking popup.
 */
package com.belnelio.ui.hall;

import android.view.KeyEvent;
import android.view.View;

import com.belnelio.R;

final class RankingKeyListener implements View.OnKeyListener {
    final RankingFragment fragment;

    RankingKeyListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fragment.titleImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.arrow2_03));
            fragment.popupWindow.dismiss();
            // Both branches return false, so the back event is never consumed here and still
            // reaches other handlers.
            return false;
        }

        return false;
    }
}
