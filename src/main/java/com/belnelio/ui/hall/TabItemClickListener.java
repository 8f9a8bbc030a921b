/*
 * Switches the hall's bottom tabs. Each tab's fragment is tagged with its position as a string, so
 * a tag lookup finds the fragment already added for that tab. Tapping the current tab matters only
 * on tab 0, where a quick second tap refreshes HallGirlsFragment. Tapping another tab hides the
 * current fragment, or removes it if it is a PayAbstractFragment. It then adds or shows the target
 * and records the new index on the activity and the grid adapter.
 */
package com.belnelio.ui.hall;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.R;
import com.belnelio.ui.cost.PayAbstractFragment;
import com.belnelio.util.EventTracker;

final class TabItemClickListener implements AdapterView.OnItemClickListener {
    final HallActivity activity;

    TabItemClickListener(HallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Fragment topFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(position));
        if (activity.currentTabIndex == position) {
            if (position == 0 && topFragment instanceof HallGirlsFragment) {
                long result = System.currentTimeMillis();
                // lastSyncTime is updated only on a slow tap. Taps at 0 and 600 ms therefore
                // refresh, while taps at 0 and 1500 ms only re-arm the timer. After a refresh the
                // timer is not re-armed, so a third tap at 900 ms also refreshes.
                long lastSyncTime = result - activity.lastSyncTime;
                if (lastSyncTime < 1000) {
                    ((HallGirlsFragment) topFragment).startRefreshThread();
                } else {
                    activity.lastSyncTime = result;
                }
            }
        } else {
            Fragment fragment = activity.getSupportFragmentManager()
                    .findFragmentByTag(String.valueOf(activity.currentTabIndex));
            if (fragment != null) {
                // Payment fragments are removed rather than hidden. A later lookup for that tab's
                // tag then finds nothing, and the switch below adds a new instance.
                if (fragment instanceof PayAbstractFragment) {
                    // commitAllowingStateLoss lets the switch run even after the activity state is
                    // saved, at the cost of losing the change if the activity is restored.
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment)
                            .commitAllowingStateLoss();
                } else {
                    activity.getSupportFragmentManager().beginTransaction().hide(fragment)
                            .commitAllowingStateLoss();
                }
            }
            switch (position) {
                case 0:
                    EventTracker.reportEnterLivingRoom(activity.getApplicationContext());
                    // Tab 0 reuses the activity's single girlsFragment, whereas tabs 1 to 3 build
                    // a new instance with newInstance().
                    if (topFragment == null) {
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_layout, activity.girlsFragment,
                                        String.valueOf(position)).commitAllowingStateLoss();
                    } else {
                        activity.showFragment(topFragment);
                    }
                    break;
                case 1:
                    EventTracker.reportActivity(activity.getApplicationContext());
                    if (topFragment == null) {
                        activity.getSupportFragmentManager().beginTransaction()
                                .add(R.id.content_layout, FoundFragment.newInstance(),
                                        String.valueOf(position)).commitAllowingStateLoss();
                    } else {
                        activity.showFragment(topFragment);
                    }
                    break;
                case 2:
                    EventTracker.reportEnterFamous(activity.getApplicationContext());
                    if (topFragment == null) {
                        activity.getSupportFragmentManager().beginTransaction()
                                .add(R.id.content_layout, RankingFragment.newInstance(),
                                        String.valueOf(position)).commitAllowingStateLoss();
                    } else {
                        activity.showFragment(topFragment);
                    }
                    break;
                case 3:
                    EventTracker.reportEnterUserCenter(activity.getApplicationContext());
                    if (topFragment == null) {
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_layout, MyUserCenterFragment.newInstance(),
                                        String.valueOf(position)).commitAllowingStateLoss();
                    } else {
                        activity.showFragment(topFragment);
                    }
                    break;
            }
            // A position outside 0 to 3 still hides the current fragment and becomes the current
            // index, with nothing shown.
            activity.currentTabIndex = position;
            activity.gridAdapter.setSelection(activity.currentArea, activity.currentTabIndex);
        }
    }
};
