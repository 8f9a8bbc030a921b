/*
 * Any touch on the watched view dismisses the ranking popup and resets the title arrow image.
 */
package com.belnelio.ui.hall;

import android.view.MotionEvent;
import android.view.View;

import com.belnelio.R;

final class RankingTouchListener implements View.OnTouchListener {
    final RankingFragment fragment;

    RankingTouchListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        fragment.popupWindow.dismiss();
        fragment.titleImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.arrow2_03));
        // Returning true consumes the touch, so it is not passed on to other handlers.
        return true;
    }
}
