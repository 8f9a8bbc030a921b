/*
 * Switches the ranking screen to the tab chosen in the popup list. It highlights the chosen row
 * and sets the title from rankNames. For positions 0 to 5 it reports a tab event, creates a new
 * ranking fragment, adds it to the ranking_layout container and puts that transaction on the back
 * stack. Finally it closes the popup and restores the title arrow image, the same two steps
 * RankingKeyListener and RankingTouchListener perform.
 */
package com.belnelio.ui.hall;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.GroupAdapter;
import com.belnelio.util.EventTracker;

/**
 * 排行榜Tab Item 点击事件
 */
final class RankingTabItemClickListener implements AdapterView.OnItemClickListener {
    final RankingFragment fragment;

    RankingTabItemClickListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) view.findViewById(R.id.groupItem)).setTextColor(Color.WHITE);

        final GroupAdapter adapter = (GroupAdapter) fragment.groupListView.getAdapter();
        // The adapter keeps the selected position, and notifyDataSetChanged redraws the rows so
        // the highlight follows the new choice.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        // rankNames must hold at least as many entries as the popup list, or get(position) throws.
        fragment.titleText.setText(fragment.rankNames.get(position));

        // 开启fragment事务，用来添加排行榜fragment
        FragmentTransaction fragmentTransaction = fragment.hallActivity.getSupportFragmentManager().beginTransaction();

        // Each case builds a fresh fragment instance and stores it on RankingFragment. The
        // transaction uses add, not replace, and only case 0 clears rankingLayout's views before
        // adding.
        switch (position) {
            case 0:
                EventTracker.reportStarInCount(fragment.getActivity());
                fragment.rankingLayout.removeAllViews();
                fragment.starFragment = new StarOfListFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.starFragment);
                // addToBackStack lets the back button undo this add.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case 1:
                EventTracker.reportWeekInCount(fragment.getActivity());
                fragment.weekFragment = new WeekFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.weekFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case 2:
                EventTracker.reportConsumeInCount(fragment.getActivity());
                fragment.consumeFragment = new ConsumeFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.consumeFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case 3:
                EventTracker.reportMobileInCount(fragment.getActivity());
                fragment.mobileConsumeFragment = new MobileConsumeListFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.mobileConsumeFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case 4:
                EventTracker.reportRecruitInCount(fragment.getActivity());
                fragment.recruitFragment = new RecruitFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.recruitFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            case 5:
                EventTracker.reportFirstInCount(fragment.getActivity());
                fragment.firstChargeFragment = new FirstChargeFragment();
                fragmentTransaction.add(R.id.ranking_layout, fragment.firstChargeFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;

            // Positions above 5 add nothing, and the transaction that was begun is never
            // committed.
            default:
                break;
        }

        // The popup is closed and the arrow reset after every tap, including positions with no
        // matching tab.
        if (fragment.popupWindow.isShowing() && fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
            fragment.titleImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.arrow2_03));
        }
    }
}
