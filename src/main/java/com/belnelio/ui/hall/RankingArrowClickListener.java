/*
 * Tapping the title arrow switches it to the up image and passes the tapped view to
 * showRankingPopup.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;

final class RankingArrowClickListener implements View.OnClickListener {
    final RankingFragment fragment;
    RankingArrowClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.titleImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.arrow_up));
        RankingFragment.showRankingPopup(fragment, v);
    }
}
