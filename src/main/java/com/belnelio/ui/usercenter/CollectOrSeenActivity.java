/*
 * Hosts a single CollectOrSeenFragment under the tag "0" in the collect content layout. When the
 * activity is recreated, the FragmentManager still holds the fragment under that tag, so it is
 * reused rather than added a second time: it is reattached if detached and then shown with a fade.
 */
package com.belnelio.ui.usercenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.collect.CollectOrSeenFragment;
import com.belnelio.util.EventTracker;

public class CollectOrSeenActivity extends BaseActivity {
    private CollectOrSeenFragment collectFragment;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_collect_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        collectFragment = (CollectOrSeenFragment) fragmentManager.findFragmentByTag("0");
        if (collectFragment == null) {
            collectFragment = CollectOrSeenFragment.newInstance();
            // commitAllowingStateLoss lets the transaction commit even after state has been saved,
            // at the cost that it may not survive a state restore.
            fragmentManager.beginTransaction()
                    .add(R.id.collect_content_layout, collectFragment, "0")
                    .commitAllowingStateLoss();
        } else {
            // Attach and show run as separate transactions, and only the show carries the fade
            // animations.
            if (collectFragment.isDetached()) {
                fragmentManager.beginTransaction().attach(collectFragment).commitAllowingStateLoss();
            }
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in,
                            android.R.anim.fade_out)
                    .show(collectFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPause(this);
    }
}
