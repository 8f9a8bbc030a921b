/*
 * Pages the fans list between page 0 and page 4. At each end, the arrow's background switches to
 * its disabled look, and updateFansPage redraws after every move.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class FansPagerClickListener implements View.OnClickListener {
    final LivingOld living;

    FansPagerClickListener(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.fansleftlinearlayout) {
            // A left click on page 0 does nothing; moving from 1 to 0 disables the left arrow, and
            // any left move re-enables the right arrow.
            if (living.fansPage != 0) {
                living.fansPage = (-1 + living.fansPage);
                if (living.fansPage == 0)
                    living.fansLeftButton.setBackgroundResource(R.drawable.fans_left_disabled);
                else
                    living.fansLeftButton.setBackgroundResource(R.drawable.fans_left);
                living.fansRightButton.setBackgroundResource(R.drawable.fans_right);
                living.updateFansPage();

            }

        } else if ((paramView.getId() == R.id.fansrightlinearlayout)
                && (living.fansPage != 4)) {
            // This is reached only below page 4, so fansPage never exceeds 4; moving from 3 to 4
            // disables the right arrow.
            living.fansPage = (1 + living.fansPage);
            if (living.fansPage == 4)
                living.fansRightButton.setBackgroundResource(R.drawable.fans_right_disabled);
            else
                living.fansRightButton.setBackgroundResource(R.drawable.fans_right);
            living.fansLeftButton.setBackgroundResource(R.drawable.fans_left);
            living.updateFansPage();

        }

    }
}
